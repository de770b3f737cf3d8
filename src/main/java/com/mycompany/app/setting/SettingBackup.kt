/*
 * Drives a settings screen that backs up and restores app data, either through local files picked
 * with the system document UI or through Google Drive. Row taps arrive in onSettingChanged. Local
 * import opens a file picker whose result comes back through onLaunchResult, while local export
 * and the Drive actions open DialogBackupSave, DialogListGdrive or DialogBackupLoad, and
 * isDialogShowing stops a second dialog from opening over them. Drive actions need an access
 * token, fetched silently in onStart or interactively through runGdriveAction and authLauncher.
 * applyAccount then builds or drops the GdriveManager, updates the Drive row's button, runs the
 * action stored in pendingAction and hides the cover, which blocks touches while a request runs
 * and is mirrored by isLoading.
 */
package com.mycompany.app.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException

import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.mycompany.app.dialog.DialogBackupLoad
import com.mycompany.app.dialog.DialogBackupSave
import com.mycompany.app.dialog.DialogListGdrive
import com.mycompany.app.dialog.DialogPrintPage
import com.mycompany.app.dialog.DialogSetFull
import com.mycompany.app.dialog.DialogSetMsg
import com.mycompany.app.gdrive.DataGdrive
import com.mycompany.app.gdrive.GdriveManager
import com.mycompany.app.main.MainApp
import com.mycompany.app.main.MainUri
import com.mycompany.app.main.MainUtil
import com.mycompany.app.soulbrowser.R
import com.mycompany.app.view.MyCoverView

import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SettingBackup : SettingActivity() {
    /**
     * Full-size overlay that swallows taps while an authorization or credential request runs;
     * after onCreate hides it, only setCoverVisible changes its visibility.
     */
    var coverView: MyCoverView? = null
    /**
     * Each dialog reference is non-null only while that dialog is open; the dismiss listeners
     * reset it to null, and isDialogShowing reads all four.
     */
    var listDialog: DialogListGdrive? = null
    var loadDialog: DialogBackupLoad? = null
    var saveDialog: DialogBackupSave? = null
    var msgDialog: DialogSetMsg? = null
    /**
     * Single thread that receives the clearCredentialStateAsync callbacks, created on first use in
     * the remove-permission flow.
     */
    var executor: ExecutorService? = null

    /**
     * Set in onPause and cleared in onResume; it is what the cover's delayed update passes to
     * setSkipDraw.
     */
    var isPaused = false
    /**
     * True while the cover is shown, set only through setCoverVisible; each flow that starts a
     * request returns early when it is already true.
     */
    var isLoading = false
    /**
     * Drive action waiting for authorization: 1 lists Drive backups for import, 2 opens the save
     * dialog, 0 none. setCoverVisible resets it, so it must be assigned after the cover is shown.
     */
    var pendingAction = 0
    /**
     * Holds the access token returned by the authorization client; null or empty means Drive is
     * not connected. It is what GdriveManager.setup receives.
     */
    var accountName: String? = null
    /**
     * Built from accountName in applyAccount or lazily in runGdriveAction; cleared together with
     * the DataGdrive ids when the token is dropped or the activity is destroyed.
     */
    var gdriveManager: GdriveManager? = null
    /**
     * Set by the load dialog's apply callback; a true value at dismiss triggers an app restart.
     */
    var isRestoreApplied = false
    /**
     * Mirrors the Drive row's buttonIconRes, 0 meaning no button.
     */
    var cancelIconRes = 0
    /**
     * Receives the result of the consent screen launched by runGdriveAction, registered as a
     * property so it exists before the activity starts. A cancelled or failed result leaves
     * account null, and applyAccount is called either way so the cover is hidden and the pending
     * action is run or dropped.
     */
    val authLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult? ->
        var account: String? = null
        if (result != null && result.resultCode == RESULT_OK) {
            try {
                val authIntent = result.data
                // Reads the access token out of the returned intent; any exception leaves account
                // null.
                account = Identity.getAuthorizationClient(this)
                    .getAuthorizationResultFromIntent(authIntent)
                    .accessToken
            } catch (e: ApiException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Shown only when the user confirmed but no token came back; a cancelled screen stays
            // silent.
            if (account.isNullOrEmpty()) {
                MainUtil.showToast(this, R.string.fail)
            }
        }
        applyAccount(this, account)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls launchActivity with a null intent for request codes 20 and 9, the two codes
        // onLaunchResult handles.
        launchActivity(null, 20)
        launchActivity(null, 9)
        initMainView(R.string.backup_title, false, false)
        viewConfig = MainApp.viewConfig
        if (mainLayout != null) {
            val newCoverView = MyCoverView(context)
            coverView = newCoverView
            newCoverView.visibility = View.GONE
            // The empty click listener makes the cover consume taps, so the list beneath cannot be
            // used while it is visible.
            newCoverView.setOnClickListener(View.OnClickListener { _: View? -> })
            // -1 by -1 is MATCH_PARENT in both directions, so the cover spans the whole layout.
            mainLayout.addView(newCoverView, -1, -1)
        }

        val settingList = getSettingItems()
        listAdapter = SettingListAdapter(
            (settingList as ArrayList<SettingListAdapter.SettingItem?>), false,
            layoutManager, object : SettingListAdapter.SettingListener {
                override fun onSettingChanged(holder: SettingListAdapter.ViewHolder?, type: Int, value: Boolean, subType: Int) {
                    // type is the id of the tapped row from getSettingItems: 2 and 3 are local
                    // import and export, 5 is the Drive row's button, 6 and 7 are Drive import and
                    // export.
                    when (type) {
                        2 -> {
                            try {
                                val defMimeType = "dat"
                                var mType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(defMimeType)
                                if (TextUtils.isEmpty(mType)) mType = "*/*"
                                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                                intent.addCategory(Intent.CATEGORY_OPENABLE)
                                intent.type = mType
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                                // The chosen file comes back through onLaunchResult with request
                                // code 9.
                                launchActivity(intent, 9)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        3 -> {
                            // A null manager here, against gdriveManager in runGdriveAction, is
                            // what separates local export from Drive export.
                            showBackupSave(null)
                        }
                        5 -> {
                            val accName = accountName
                            // Offered only while a token is held and no other dialog is open.
                            if (accName != null && !accName.isEmpty() && !isDialogShowing()) {
                                dismissMsgDialog()
                                msgDialog = DialogSetMsg(
                                    this@SettingBackup, R.string.ask_rem_pms,
                                    R.string.remove_pms, object : DialogSetFull.DialogApplyListener {
                                        override fun onApply() {
                                            val view = mainLayout ?: return
                                            view.post(object : Runnable {
                                                override fun run() {
                                                    dismissMsgDialog()
                                                    // Refuses to start while another request already
                                                    // holds the cover.
                                                    if (isLoading) return
                                                    setCoverVisible(true, false)
                                                    try {
                                                        // Created on first use and reused afterwards. The
                                                        // credential callbacks run on this thread, so every
                                                        // UI change below is posted to mainHandler, and
                                                        // applyAccount posts its own work.
                                                        val exec = executor
                                                            ?: Executors.newSingleThreadExecutor().also { executor = it }
                                                        val credentialManager = CredentialManager.create(context)
                                                        // On success applyAccount(null) drops the token and
                                                        // GdriveManager and clears the row's button; on
                                                        // error only the cover is hidden, so the token
                                                        // stays.
                                                        credentialManager.clearCredentialStateAsync(
                                                            ClearCredentialStateRequest(),
                                                            CancellationSignal(), exec,
                                                            object : CredentialManagerCallback<Void?, ClearCredentialException> {
                                                                override fun onResult(result: Void?) {
                                                                    applyAccount(this@SettingBackup, null)
                                                                    if (mainHandler != null) {
                                                                        mainHandler.post(object : Runnable {
                                                                            override fun run() {
                                                                                MainUtil.showToast(this@SettingBackup, R.string.permission_removed)
                                                                            }
                                                                        })
                                                                    }
                                                                }

                                                                override fun onError(e: ClearCredentialException) {
                                                                    if (mainHandler != null) {
                                                                        mainHandler.post(object : Runnable {
                                                                            override fun run() {
                                                                                setCoverVisible(false, false)
                                                                                MainUtil.showToast(this@SettingBackup, R.string.fail)
                                                                            }
                                                                        })
                                                                    }
                                                                }
                                                            })
                                                    } catch (e: Exception) {
                                                        setCoverVisible(false, false)
                                                        MainUtil.showToast(this@SettingBackup, R.string.fail)
                                                    }
                                                }
                                            })
                                        }
                                    })
                                // Clearing msgDialog on dismiss lets isDialogShowing stop
                                // reporting it.
                                msgDialog!!.setOnDismissListener { _: DialogInterface? ->
                                    dismissMsgDialog()
                                }
                            }
                        }
                        6 -> {
                            // Action 1 imports from Drive through the file list; action 2 below
                            // exports to Drive.
                            runGdriveAction(1)
                        }
                        7 -> {
                            runGdriveAction(2)
                        }
                    }
                }
            })
        listView.setAdapter(listAdapter)
        onListSet()
    }

    /**
     * Row ids double as the type passed to onSettingChanged; the Drive header, id 5, is built
     * field by field because it needs viewType 22 and a button icon.
     */
    override fun getSettingItems(): MutableList<SettingListAdapter.SettingItem?> {
        val listBackupDrawableId = if (MainApp.isDarkMode) R.drawable.outline_sd_card_dark_24 else R.drawable.outline_sd_card_black_24
        val listCloudDrawableId = if (MainApp.isDarkMode) R.drawable.outline_drive_dark_24 else R.drawable.outline_drive_black_24
        // Starts at 0 so item 5 shows no end icon. applyAccount compares against this value and
        // touches the row only when the icon actually changes. Ids 5, 6 and 7 here must match the
        // cases handled in onSettingChanged.
        cancelIconRes = 0
        val settingList: MutableList<SettingListAdapter.SettingItem?> = ArrayList()
        settingList.add(SettingListAdapter.SettingItem(0, true))
        settingList.add(SettingListAdapter.SettingItem(1, R.string.storage, null, listBackupDrawableId, false))
        settingList.add(SettingListAdapter.SettingItem(2, R.string.backup_import, 0, 0, 1))
        settingList.add(SettingListAdapter.SettingItem(3, R.string.backup_export, 0, 0, 2))
        settingList.add(SettingListAdapter.SettingItem(4, false))
        val cloudItem = SettingListAdapter.SettingItem()
        cloudItem.viewType = 22
        cloudItem.id = 5
        cloudItem.title = "Google Drive"
        cloudItem.iconRes = listCloudDrawableId
        cloudItem.buttonIconRes = cancelIconRes
        settingList.add(cloudItem)
        settingList.add(SettingListAdapter.SettingItem(6, R.string.backup_import, 0, 0, 1))
        settingList.add(SettingListAdapter.SettingItem(7, R.string.backup_export, 0, 0, 2))
        settingList.add(SettingListAdapter.SettingItem(8, false))
        return settingList
    }

    /**
     * Each start tries a silent authorization for the Drive file scope. Consent still being
     * required is treated as not connected, and no screen is shown here.
     */
    override fun onStart() {
        super.onStart()
        if (mainHandler == null) return
        // Picks up an already granted Drive authorization without prompting the user
        mainHandler.post(object : Runnable {
            override fun run() {
                if (isLoading) return
                // skip true blocks taps at once while the cover's drawing is held back, see
                // setCoverVisible.
                setCoverVisible(true, true)
                try {
                    val requestedScopes = Collections.singletonList(Scope("https://www.googleapis.com/auth/drive.file"))
                    val authorizationRequest = AuthorizationRequest.Builder()
                        .setRequestedScopes(requestedScopes)
                        .build()
                    Identity.getAuthorizationClient(this@SettingBackup)
                        .authorize(authorizationRequest)
                        .addOnSuccessListener(object : OnSuccessListener<AuthorizationResult?> {
                            override fun onSuccess(authorizationResult: AuthorizationResult?) {
                                try {
                                    // A pendingIntent means the user must still consent; that is
                                    // left to runGdriveAction, so here the cover is only hidden.
                                    if (authorizationResult!!.pendingIntent == null) {
                                        // pendingAction was reset to 0 by setCoverVisible, so
                                        // applyAccount only connects and updates the row without
                                        // opening a dialog.
                                        applyAccount(this@SettingBackup, authorizationResult.accessToken)
                                    } else {
                                        setCoverVisible(false, false)
                                    }
                                } catch (e: Exception) {
                                    setCoverVisible(false, false)
                                }
                            }
                        })
                        .addOnFailureListener(object : OnFailureListener {
                            override fun onFailure(e: Exception) {
                                setCoverVisible(false, false)
                            }
                        })
                } catch (e: Exception) {
                    setCoverVisible(false, false)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (listDialog != null) {
            // Reloads the current folder of an open Drive list each time the screen comes back.
            listDialog!!.loadPath(listDialog!!.currentPath)
        }
        if (coverView != null) {
            // isPaused is false here, so the cover is drawn again.
            coverView!!.setSkipDraw(isPaused)
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // When finishing, all four dialogs are dismissed and their references cleared; the cover
        // is left for onDestroy to release.
        if (isFinishing) {
            dismissListDialog()
            if (loadDialog != null) {
                loadDialog!!.dismiss()
                loadDialog = null
            }
            if (saveDialog != null) {
                saveDialog!!.dismiss()
                saveDialog = null
            }
            dismissMsgDialog()
            return
        }
        // Otherwise the cover's drawing follows the paused state.
        if (coverView != null) coverView!!.setSkipDraw(isPaused)
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager = gdriveManager
        if (manager != null) {
            // Drops the Drive client and the ids kept on the DataGdrive instance so they do not
            // outlive this screen.
            manager.drive = null
            val gdrive = DataGdrive.getInstance(manager.context)
            gdrive.ids = null
            gdriveManager = null
        }
        if (coverView != null) {
            coverView!!.release()
            coverView = null
        }
        accountName = null
        // A credential request still waiting hands its result to the executor, so it is kept then.
        if (!isLoading) executor?.shutdown()
        executor = null
    }

    /**
     * Handles two request codes: 20 is the folder choice for an open save dialog, 9 is the backup
     * file choice from row 2.
     */
    override fun onLaunchResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // With a save dialog open, code 20 is consumed here whatever the result; a cancelled pick
        // changes nothing.
        if (saveDialog != null && requestCode == 20) {
            if (resultCode == RESULT_OK && intent != null && saveDialog!!.context != null) {
                val uri = intent.data
                if (uri == null) {
                    MainUtil.showToast(saveDialog!!.context, R.string.invalid_path)
                    return
                }
                // The tree URI is turned into a path string, and an empty one is refused before it
                // reaches the dialog.
                val path = MainUri.getTreePath(uri)
                if (TextUtils.isEmpty(path)) {
                    MainUtil.showToast(saveDialog!!.context, R.string.invalid_path)
                    return
                }
                saveDialog!!.setSelectedUri(path)
                MainUtil.takeUriPermission(saveDialog!!.context, uri)
            }
            return
        }
        if (requestCode == 9 && resultCode == RESULT_OK && intent != null) {
            val uri = intent.data
            if (uri == null) {
                MainUtil.showToast(this, R.string.invalid_file)
                return
            }
            // The whole URI string, not a file system path, is what showBackupLoad receives.
            val filePath = uri.toString()
            if (TextUtils.isEmpty(filePath)) {
                MainUtil.showToast(this, R.string.invalid_file)
                return
            }
            if ("dat" != MainUtil.getExtension(MainUri.getFileName(context, filePath))) {
                MainUtil.showToast(this, R.string.invalid_file)
                return
            }
            MainUtil.takeUriPermission(context, uri)
            showBackupLoad(null, filePath)
        }
    }

    /**
     * Dismisses and forgets the list dialog; does nothing when none is open.
     */
    fun dismissListDialog() {
        if (listDialog != null) {
            listDialog!!.dismiss()
            listDialog = null
        }
    }

    fun dismissMsgDialog() {
        if (msgDialog != null) {
            msgDialog!!.dismiss()
            msgDialog = null
        }
    }

    /**
     * Reports whether any of the four dialogs is still referenced; the show methods and the
     * remove-permission row open nothing while it is true.
     */
    fun isDialogShowing(): Boolean {
        if (listDialog != null) {
            return true
        }
        if (loadDialog != null) {
            return true
        }
        if (saveDialog != null) {
            return true
        }
        return msgDialog != null
    }

    /**
     * Without a token, requests the Drive file scope and stores action so applyAccount can run it
     * once a token arrives; with one, makes sure a GdriveManager exists and opens the matching
     * dialog. Example: tapping row 7 with no token sets pendingAction to 2, and after consent
     * authLauncher calls applyAccount, which builds the manager and calls showBackupSave.
     */
    fun runGdriveAction(action: Int) {
        val accName = accountName
        if (accName.isNullOrEmpty()) {
            if (isLoading) return
            setCoverVisible(true, true)
            // Must follow setCoverVisible, which resets pendingAction to 0.
            pendingAction = action
            try {
                val requestedScopes = Collections.singletonList(Scope("https://www.googleapis.com/auth/drive.file"))
                val authorizationRequest = AuthorizationRequest.Builder()
                    .setRequestedScopes(requestedScopes)
                    .build()
                Identity.getAuthorizationClient(this)
                    .authorize(authorizationRequest)
                    .addOnSuccessListener(object : OnSuccessListener<AuthorizationResult?> {
                        override fun onSuccess(authorizationResult: AuthorizationResult?) {
                            try {
                                val pendingIntent = authorizationResult!!.pendingIntent
                                if (pendingIntent == null) {
                                    val gotAccount = authorizationResult.accessToken
                                    // An empty token still reaches applyAccount, which hides the
                                    // cover and drops the action because no manager is built.
                                    if (gotAccount.isNullOrEmpty()) {
                                        MainUtil.showToast(this@SettingBackup, R.string.fail)
                                    }
                                    applyAccount(this@SettingBackup, gotAccount)
                                } else {
                                    // Consent is needed, so the intent sender is launched and the
                                    // flow continues in authLauncher with the cover still up.
                                    val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent.intentSender).build()
                                    authLauncher.launch(intentSenderRequest)
                                }
                            } catch (e: Exception) {
                                setCoverVisible(false, false)
                                MainUtil.showToast(this@SettingBackup, R.string.fail)
                            }
                        }
                    })
                    .addOnFailureListener(object : OnFailureListener {
                        override fun onFailure(e: Exception) {
                            setCoverVisible(false, false)
                            MainUtil.showToast(this@SettingBackup, R.string.fail)
                        }
                    })
            } catch (e: Exception) {
                setCoverVisible(false, false)
                MainUtil.showToast(this, R.string.fail)
            }
            return
        }
        // The manager can be missing even with a token, because applyAccount assigns it only when
        // setup succeeds; it is built once here and then reused.
        if (gdriveManager == null) {
            val manager = GdriveManager()
            if (manager.setup(context, accountName)) {
                gdriveManager = manager
            }
            if (gdriveManager == null) {
                MainUtil.showToast(this, R.string.fail)
                return
            }
        }
        if (action == 1) {
            showListGdrive()
        } else if (action == 2) {
            showBackupSave(gdriveManager)
        }
    }

    /**
     * Shows or hides the cover and mirrors that in isLoading. It clears pendingAction in both
     * directions, so callers that need an action stored set it afterwards, and applyAccount reads
     * it before calling here.
     */
    fun setCoverVisible(visible: Boolean, skip: Boolean) {
        if (coverView == null) return
        isLoading = visible
        pendingAction = 0
        if (!visible) {
            coverView!!.visibility = View.GONE
            return
        }
        coverView!!.setSkipDraw(skip)
        coverView!!.setBackColor(if (MainApp.isDarkMode) -0x50506 else -0xc6b655)
        coverView!!.visibility = View.VISIBLE
        // When skip is true, setSkipDraw(true) holds for 400 ms and is then replaced by isPaused;
        // if the request ends first, the cover is already GONE.
        if (!skip) return
        if (mainHandler == null) return
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                // The cover may have been released by onDestroy before the delay ends.
                if (coverView != null) {
                    coverView!!.setSkipDraw(isPaused)
                }
            }
        }, 400L)
    }

    /**
     * Picking an entry closes the list before showBackupLoad, because isDialogShowing would
     * otherwise refuse the load dialog.
     */
    fun showListGdrive() {
        if (isDialogShowing()) return
        dismissListDialog()
        listDialog = DialogListGdrive(this, gdriveManager,
            object : DialogPrintPage.PathChangeListener {
                override fun onPathChanged(path: String?) {
                    dismissListDialog()
                    showBackupLoad(gdriveManager, path)
                }
            })
        listDialog!!.setOnDismissListener { _: DialogInterface? ->
            dismissListDialog()
        }
    }

    /**
     * path is either a content URI string from the local picker with a null manager, or a Drive
     * path from the list dialog with gdriveManager.
     */
    fun showBackupLoad(manager: GdriveManager?, path: String?) {
        if (isDialogShowing()) return
        if (loadDialog != null) {
            loadDialog!!.dismiss()
            loadDialog = null
        }
        // Reset for each dialog so an apply from an earlier load dialog cannot trigger a restart.
        isRestoreApplied = false
        loadDialog = DialogBackupLoad(this, path, manager, object : DialogSetFull.DialogApplyListener {
            override fun onApply() {
                isRestoreApplied = true
            }
        })
        loadDialog!!.setOnDismissListener { _: DialogInterface? ->
            if (loadDialog != null) {
                loadDialog!!.dismiss()
                loadDialog = null
            }
            // Closing without applying only clears the reference; after an apply the restart is
            // handed to runOnExecutor.
            if (!isRestoreApplied) return@setOnDismissListener
            runOnExecutor(object : Runnable {
                override fun run() {
                    MainUtil.restartApp(this@SettingBackup, null, false)
                }
            })
        }
    }

    /**
     * A null manager comes from local export and gdriveManager from Drive export; while saveDialog
     * is set, onLaunchResult delivers a chosen folder to it.
     */
    fun showBackupSave(manager: GdriveManager?) {
        if (isDialogShowing()) return
        if (saveDialog != null) {
            saveDialog!!.dismiss()
            saveDialog = null
        }
        saveDialog = DialogBackupSave(this, manager)
        saveDialog!!.setOnDismissListener { _: DialogInterface? ->
            if (saveDialog != null) {
                saveDialog!!.dismiss()
                saveDialog = null
            }
        }
    }

    companion object {
        /**
         * Value of pendingAction meaning no action waiting.
         */
        private const val REQUEST_CODE_ACTIVITY_NONE = 0

        @JvmStatic
        fun applyAccount(activity: SettingBackup, account: String?) {
            activity.accountName = account
            if (activity.mainHandler == null) return
            activity.mainHandler.post(object : Runnable {
                override fun run() {
                    // Read before the setCoverVisible call at the end, which would zero it.
                    val tempAction = activity.pendingAction
                    activity.pendingAction = REQUEST_CODE_ACTIVITY_NONE
                    val accountGone = activity.accountName.isNullOrEmpty()
                    if (!accountGone) {
                        val newManager = GdriveManager()
                        if (newManager.setup(activity.context, activity.accountName)) {
                            activity.gdriveManager = newManager
                        }
                    } else {
                        // Dropping the token clears the Drive client and the DataGdrive ids, as
                        // onDestroy does.
                        val oldManager = activity.gdriveManager
                        if (oldManager != null) {
                            oldManager.drive = null
                            val gdrive = DataGdrive.getInstance(oldManager.context)
                            gdrive.ids = null
                            activity.gdriveManager = null
                        }
                    }

                    if (activity.listAdapter != null) {
                        val newIconRes = if (!accountGone)
                            (if (MainApp.isDarkMode) R.drawable.outline_cancel_dark_24 else R.drawable.outline_cancel_black_24)
                        else
                            0
                        // Example: the first token moves cancelIconRes from 0 to the cancel icon
                        // and shows the button; a later call with a token finds them equal and
                        // leaves the row alone; applyAccount(null) sets 0 and hides the button.
                        if (activity.cancelIconRes != newIconRes) {
                            activity.cancelIconRes = newIconRes
                            val adapter = activity.listAdapter
                            // The row is found by id 5 rather than by position, and the id is
                            // checked again on the item returned.
                            val idx = adapter.findPositionById(5)
                            val item = adapter.getItem(idx)
                            if (item != null && item.id == 5) {
                                item.buttonIconRes = newIconRes
                                // If no holder is returned, only the item's buttonIconRes changes.
                                val vh = adapter.getViewHolderAt(idx)
                                if (vh != null) {
                                    val iconView = vh.extraButton
                                    if (iconView != null) {
                                        if (item.buttonIconRes != 0) {
                                            iconView.setImageResource(item.buttonIconRes)
                                            vh.extraButton.visibility = View.VISIBLE
                                        } else {
                                            iconView.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    }

                    val manager = activity.gdriveManager
                    if (manager != null) {
                        // tempAction 0, as left by onStart and by the revoke flow, opens nothing.
                        if (tempAction == 1) {
                            activity.showListGdrive()
                        } else if (tempAction == 2) {
                            activity.showBackupSave(manager)
                        }
                    }
                    activity.setCoverVisible(false, false)
                }
            })
        }
    }
}
