package com.mycompany.app.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

class MainActivity$5 implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

	public MainActivity$5(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(ActivityResult result) {
		// Null results are dropped. Request code 4 tells handleActivityResult which launcher this
		// result came from.
		if (result == null) {
			return;
		}
		activity.handleActivityResult(4, result.getResultCode(), result.getData());
	}
}
