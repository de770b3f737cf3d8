/*
 * Drives text-to-speech for the dialog. When pendingItems is set, it rebuilds speechItems from the
 * read items, taking translated or original text. Long texts are split into chunks of at most 160
 * characters, or the engine limit if lower, at natural breaks. With no pending items it moves
 * speechIndex forward. It then speaks the entry at speechIndex with QUEUE_FLUSH. An empty entry, a
 * refused speak or an exception resets the state, the list and the index.
 */
package com.mycompany.app.dialog;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.mycompany.app.web.WebReadTask;

import java.util.ArrayList;
import java.util.List;

class TransSpeakRunnable implements Runnable {
    public final DialogViewTrans trans;

    public TransSpeakRunnable(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void run() {
        DialogViewTrans dialogViewTrans = this.trans;
        List items = dialogViewTrans.pendingItems;
        // Cleared at once, so a later run without new items advances instead of rebuilding.
        dialogViewTrans.pendingItems = null;
        // If tts is still null after this call, the run returns with pendingItems already cleared
        // and no other state changed.
        dialogViewTrans.isTtsReady();
        if (dialogViewTrans.tts == null) {
            return;
        }
        dialogViewTrans.speechState = 1;
        dialogViewTrans.isSpeaking = true;
        try {
            if (items != null) {
                dialogViewTrans.speechItems = new ArrayList<>();
                dialogViewTrans.speechIndex = 0;
                // texts longer than this are split into several utterances
                int maxLength = Math.min(TextToSpeech.getMaxSpeechInputLength(), 160);
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    WebReadTask.ReadItem item = (WebReadTask.ReadItem) items.get(i);
                    if (item == null) {
                        continue;
                    }
                    // useAltText picks the translated text, and items without text of the chosen
                    // kind are skipped.
                    String text = dialogViewTrans.useAltText ? item.transText : item.text;
                    if (text == null) {
                        continue;
                    }
                    int length = text.length();
                    if (length == 0) {
                        continue;
                    }
                    // Example with maxLength 160 and a 400-character text: the first chunk runs
                    // from 0 to a break at or before 160, and the next chunk starts there, until
                    // the end is reached.
                    if (length > maxLength) {
                        int start = 0;
                        while (true) {
                            int end = Math.min(start + maxLength, length);
                            // start only reaches end once it has reached the text length, which
                            // ends the loop.
                            if (start >= end) {
                                break;
                            }
                            // The final chunk of a text is never shortened.
                            if (end < length) {
                                // prefer a line break, then a sentence, a clause or a word end in the second half
                                int last = end - 1;
                                int middle = start + (end - start) / 2;
                                int split = text.lastIndexOf('\n', last);
                                // A break counts only past the chunk's middle, so no chunk falls
                                // below half of maxLength, and the cut goes after the separator.
                                // Example: chunk 0 to 160, middle 80, ". " at 120 gives a split at
                                // 122.
                                if (split > middle && split + 1 < end) {
                                    split++;
                                } else {
                                    split = text.lastIndexOf(". ", last);
                                    if (split > middle && split + 2 < end) {
                                        split += 2;
                                    } else {
                                        split = text.lastIndexOf(", ", last);
                                        if (split > middle && split + 2 < end) {
                                            split += 2;
                                        } else {
                                            split = text.lastIndexOf(' ', last);
                                            if (split > middle && split + 1 < end) {
                                                split++;
                                            } else {
                                                split = -1;
                                            }
                                        }
                                    }
                                }
                                // With no usable break, end stays at start plus maxLength and the
                                // cut falls mid-word.
                                if (split > start && split < end) {
                                    int next = split;
                                    // Spaces and line breaks right after the cut join this chunk
                                    // so the next one starts on text. If they would reach end, the
                                    // cut stays at split.
                                    while (text.startsWith(" ", next) || text.startsWith("\n", next)) {
                                        next++;
                                    }
                                    if (next > start && next < end) {
                                        end = next;
                                    } else {
                                        end = split;
                                    }
                                }
                            }
                            String part = text.substring(start, end);
                            if (!TextUtils.isEmpty(part)) {
                                // Line breaks are removed before speaking, and parts that are only
                                // whitespace are dropped.
                                String line = part.replace("\n", "");
                                if (!TextUtils.isEmpty(line) && !TextUtils.isEmpty(line.trim())) {
                                    DialogViewRead.TtsItem ttsItem = new DialogViewRead.TtsItem();
                                    ttsItem.index = item.index;
                                    // offset is the chunk's start within the text. The first added
                                    // chunk also carries the item's own offset, which is then
                                    // reset to 0, so later chunks count from the start of the
                                    // text.
                                    ttsItem.offset = item.offset + start;
                                    ttsItem.text = line;
                                    dialogViewTrans.speechItems.add(ttsItem);
                                    item.offset = 0;
                                }
                            }
                            start = end;
                        }
                    } else {
                        String line = text.replace("\n", "");
                        if (!TextUtils.isEmpty(line) && !TextUtils.isEmpty(line.trim())) {
                            DialogViewRead.TtsItem ttsItem = new DialogViewRead.TtsItem();
                            ttsItem.index = item.index;
                            ttsItem.offset = item.offset;
                            ttsItem.text = line;
                            dialogViewTrans.speechItems.add(ttsItem);
                            item.offset = 0;
                        }
                    }
                }
            } else {
                // Without new items, the next stored entry is spoken.
                dialogViewTrans.speechIndex++;
            }
            int index = dialogViewTrans.speechIndex;
            ArrayList list = dialogViewTrans.speechItems;
            DialogViewRead.TtsItem ttsItem;
            if (list != null && index >= 0 && index < list.size()) {
                ttsItem = (DialogViewRead.TtsItem) dialogViewTrans.speechItems.get(index);
            } else {
                ttsItem = null;
            }
            String speech = ttsItem == null ? null : ttsItem.text;
            // An index past the end, or no list at all, ends speech and clears the state.
            if (TextUtils.isEmpty(speech)) {
                dialogViewTrans.speechState = 0;
                dialogViewTrans.isSpeaking = false;
                dialogViewTrans.speechItems = null;
                dialogViewTrans.speechIndex = 0;
                dialogViewTrans.setSpeechState(0, false);
                return;
            }
            // Any utterance already playing is stopped before the new one starts.
            if (dialogViewTrans.tts.isSpeaking()) {
                dialogViewTrans.tts.stop();
            }
            dialogViewTrans.resetRange();
            // If speechState is no longer 1 by this point, the run returns without speaking.
            if (dialogViewTrans.speechState != 1) {
                return;
            }
            // Every entry uses the same utterance id "0".
            if (dialogViewTrans.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null, "0") == TextToSpeech.SUCCESS) {
                dialogViewTrans.setSpeechState(1, true);
            } else {
                dialogViewTrans.speechState = 0;
                dialogViewTrans.isSpeaking = false;
            }
        } catch (Exception e) {
            dialogViewTrans.speechState = 0;
            dialogViewTrans.isSpeaking = false;
        }
        // The refused-speak and exception paths end here: they drop the list, reset the index and
        // report state 0.
        if (dialogViewTrans.speechState == 0) {
            dialogViewTrans.speechItems = null;
            dialogViewTrans.speechIndex = 0;
            dialogViewTrans.setSpeechState(0, false);
        }
    }
}
