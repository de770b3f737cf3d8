package android.support.v4.media;

/**
 * Shared string steps of the app's file, path and name code: each static method joins or cuts a
 * text the way its callers' neighbouring lines do by hand.
 */
public class StringSteps {

    // s 의 앞에서 start 자, 끝에서 cut 자를 잘라냄
    public static String cutEnds(int cut, int start, String s) {
        return s.substring(start, s.length() - cut);
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendToString(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder newBuilderAround(int value, String first, String last) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(value);
        sb.append(last);
        return sb;
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        return sb;
    }
}
