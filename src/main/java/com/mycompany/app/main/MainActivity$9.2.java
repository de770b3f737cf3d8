package com.mycompany.app.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

class MainActivity$9 implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

	public MainActivity$9(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(ActivityResult result) {
		// Null results are dropped. Request code 8 tells handleActivityResult which launcher this
		// result came from.
		if (result == null) {
			return;
		}
		activity.handleActivityResult(8, result.getResultCode(), result.getData());
	}
}
