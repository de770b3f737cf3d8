/*
 * Adds Google Cast support to an activity: it obtains the shared CastContext asynchronously,
 * registers state and session listeners, and builds a cast icon view plus a mini controller. Those
 * views go either into two host containers given by the caller or, when a DialogListBook is set,
 * into that dialog's list view. onResume starts initCast unless displayMode is 1, and onPause
 * removes the listeners; setupCastView is re-entered from initCast, setListBook and both
 * listeners, while clearCastView tears the views down. The one-shot checkListener is fired through
 * notifyCheckDone when a check ends early, is disabled, or finishes its posted work.
 */
package com.mycompany.app.setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mycompany.app.cast.CastLocal;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.wview.WebCastView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CastActivity extends MainActivity {
	
	/**
	 *========================================================================== <br>
	 * Cast
	 *==========================================================================
	 */
	public CastContext castContext;
	/**
	 * Current session, read from the session manager in initCast or set by session callbacks;
	 * cleared only when that same session ends.
	 */
	public CastSession castSession;
	/**
	 * A null listener means it is not registered; initCast registers only null ones, so repeated
	 * calls add no duplicates, and releaseCast removes both.
	 */
	public MySessionListener sessionListener;
	public MyStateListener stateListener;
	/**
	 * One-shot callback: notifyCheckDone calls it and then clears the field, so each assigned
	 * listener hears once at most.
	 */
	public interface MyCastCheckListener {
		void onCheckDone();
	}
	public MyCastCheckListener checkListener;
	/**
	 * Called after a session starts or resumes, once setupCastView has refreshed the views.
	 */
	public interface MyCastListener {
		void onSessionChanged();
	}
	public MyCastListener castListener;
	/**
	 * Single-thread executor handed to CastContext.getSharedInstance; created lazily in initCast
	 * and shut down in onDestroy.
	 */
	public ExecutorService executor;

	public Context context;
	/**
	 * Checked by the asynchronous callbacks so that work arriving after onPause skips listener
	 * registration.
	 */
	public boolean paused;
	/**
	 * Read live by the cast view's isCastAllowed, so state changes take effect without replacing
	 * that listener.
	 */
	public boolean castAvailable;
	/**
	 * True once the cast views sit in the host containers; the dialog path and clearCastView reset
	 * it, which lets the container path re-attach them later.
	 */
	public boolean viewsAttached;
	public static final int NONE = 0;
	/**
	 * Value 1 skips cast start in onResume and gives a translucent top bar with a white icon; 0
	 * gives a theme-coloured icon.
	 */
	public int displayMode;
	/**
	 * With displayMode 1, picks the video system-UI preferences when false and the PDF ones when
	 * true.
	 */
	public boolean videoMode;
	/**
	 * Host containers supplied by the caller; setupCastView adopts them as topLayout and
	 * bottomLayout.
	 */
	public FrameLayout topContainer;
	public FrameLayout bottomContainer;

	/**
	 * A null topLayout means the cast views are not built yet, and setupCastView rebuilds them
	 * from the containers.
	 */
	public FrameLayout topLayout;
	public FrameLayout bottomLayout;
	public WebCastView castView;
	public MediaRouteButton routeButton;
	public View miniControlView;
	/**
	 * The introductory overlay currently shown; it is removed before a new one is scheduled and
	 * cleared when dismissed.
	 */
	public IntroductoryOverlay overlay;
	/**
	 * When set, the cast views are handed to this dialog's list view instead of the host
	 * containers.
	 */
	public DialogListBook listBook;

	/**
	 * setContentView
	 * @param view
	 * @param containerTop
	 * @param containerBottom
	 */
	public void setContentViews(View view, FrameLayout containerTop, FrameLayout containerBottom) {
		// The containers are stored before onResume, so the initCast call made there can place the
		// cast views in them.
		topContainer = containerTop;
		bottomContainer = containerBottom;
		setContentView(view);
		setMainInsetView(view);
	}

	/**
	 * applyColors
	 */
	public void applyColors() {
		// Nothing to colour until setupCastView has built the views.
		if (topLayout == null || routeButton == null) {
			return;
		}
		// Display mode 1 gets a semi-transparent black bar; other modes follow the dark-mode
		// setting.
		if (displayMode == 1) {
			topLayout.setBackgroundColor(0xA1000000);
		} else {
			topLayout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8);
		}

		// The icon is near-white or black to contrast with the theme in mode 0, and white over the
		// dark bar in other modes.
		if (displayMode == 0) {
			MainUtil.setRouteColor(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK, context,
					routeButton);
		} else {
			MainUtil.setRouteColor(Color.WHITE, context, routeButton);
		}
	}

	/**
	 * onCreate
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared sizes are loaded once, as the other screens do when they start.
		if (!MainApp.isResLoaded) {
			MainApp.initResources(this, getResources());
		}
		// The application context is what initCast and the route-button helpers pass to the Cast
		// framework.
		context = getApplicationContext();
	}

	/**
	 * onDestroy
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		context = null;
		topContainer = null;
		bottomContainer = null;
		castListener = null;
		// shutdown stops the executor from taking new tasks; the field is then cleared so no later
		// call reuses it.
		if (executor != null) {
			executor.shutdown();
		}
		executor = null;
		castContext = null;
		castSession = null;
		topLayout = null;
		castView = null;
		routeButton = null;
		bottomLayout = null;
		miniControlView = null;
		overlay = null;
		listBook = null;
	}

	/**
	 * onPause
	 */
	@Override
	public void onPause() {
		// paused is set before the listeners are removed, so a CastContext task that completes
		// later stops at its paused check.
		paused = true;
		releaseCast();
		super.onPause();
		if (isFinishing()) {
			MainApp.lastActivity = null;
		}
		// A caller waiting on a check still gets its callback when the activity pauses mid-check.
		notifyCheckDone();
	}

	/**
	 * onResume
	 */
	@Override
	public void onResume() {
		// paused is cleared before initCast, because initCast's posted work skips registration
		// while paused; the null callback also clears castListener.
		paused = false;
		if (displayMode != 1) {
			initCast(topContainer, bottomContainer, null);
		}
		super.onResume();
		if (mainHandler == null) {
			return;
		}
		// Posted so the system UI is applied after super.onResume has finished.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mainHandler == null) {
					return;
				}

				if (displayMode == 1 && !videoMode) {
					MainUtil.setSystemUi(getWindow(), PrefVideo.statusBar,
							PrefVideo.naviBar);
				} else {
					MainUtil.setSystemUi(getWindow(), PrefPdf.hideStatus,
							PrefPdf.hideNavi);
				}
			}
		});
	}

	/**
	 * setListBook
	 * @param dialog
	 */
	public void setListBook(DialogListBook dialog) {
		// If the views already exist they are moved into the dialog now; otherwise the next
		// setupCastView places them there.
		listBook = dialog;
		if (routeButton != null) {
			setupCastView();
		}
	}

	/**
	 * releaseCast
	 */
	public void releaseCast() {
		// Fields are cleared first so any code that runs next sees cast released; removal errors
		// are ignored and the views are left for clearCastView.
		CastContext tempContext = castContext;
		MyStateListener tempState = stateListener;
		MySessionListener tempSession = sessionListener;

		castContext = null;
		castSession = null;
		stateListener = null;
		sessionListener = null;

		if (tempContext != null) {
			if (tempState != null) {
				try {
					tempContext.removeCastStateListener(tempState);
				} catch (Exception e) {
				}
			}
			if (tempSession != null) {
				try {
					tempContext.getSessionManager().removeSessionManagerListener(tempSession, CastSession.class);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * clearCastView
	 */
	public void clearCastView() {
		// Views handed to the dialog are taken back first, then both host containers are emptied.
		if (listBook != null && listBook.listView != null) {
			listBook.listView.dismissCastViews();
		}

		castAvailable = false;
		viewsAttached = false;

		// topLayout is the host container itself: the top one is hidden but keeps its space
		// (INVISIBLE), while the bottom one collapses (GONE).
		if (topLayout != null) {
			try {
				topLayout.removeAllViewsInLayout();
			} catch (Exception e) {
			}
			topLayout.setVisibility(View.INVISIBLE);
			topLayout.requestLayout();
			topLayout = null;
		}

		if (bottomLayout != null) {
			try {
				bottomLayout.removeAllViewsInLayout();
			} catch (Exception e) {
			}
			bottomLayout.setVisibility(View.GONE);
			bottomLayout = null;
		}

		castView = null;
		routeButton = null;
		miniControlView = null;

		try {
			// The mini controller fragment, looked up by its id, is removed too; failures here are
			// ignored.
			Fragment miniControlFragment =
					getSupportFragmentManager().findFragmentById(R.id.cast_mini_controller);
			if (miniControlFragment != null) {
				FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
				transition.remove(miniControlFragment);
				transition.commit();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * initCast
	 * @param containerTop
	 * @param containerBottom
	 * @param callback
	 */
	public void initCast(FrameLayout containerTop,
						 FrameLayout containerBottom, MyCastListener callback) {
		// Arguments are stored on every call, so passing a null callback drops any earlier
		// castListener.
		topContainer = containerTop;
		bottomContainer = containerBottom;
		castListener = callback;

		// With cast turned off in the preferences, everything is torn down and the waiting check
		// is answered at once.
		if (!PrefMain.castEnabled) {
			releaseCast();
			clearCastView();
			notifyCheckDone();
			return;
		}

		// The context already exists, so only listener registration and the view refresh run,
		// posted to the main handler.
		if (castContext != null) {
			if (mainHandler == null) {
				return;
			}
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (PrefMain.castEnabled) {
						if (!paused) {
							if (castContext != null) {
								if (stateListener == null) {
									try {
										stateListener = new MyStateListener();
										castContext.addCastStateListener(stateListener);
									} catch (Exception e) {
										stateListener = null;
									}
								}
								if (sessionListener == null) {
									try {
										sessionListener = new MySessionListener();
										castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
									} catch (Exception e) {
										sessionListener = null;
									}
								}

								try {
									castSession = castContext.getSessionManager().getCurrentCastSession();
								} catch (Exception e) {
								}

								// Snapshot taken before setupCastView: the button is set up here
								// only if the views were attached both before and after, since a
								// fresh attachment in setupCastView does its own setup.
								boolean attached = viewsAttached;
								// Cast counts as available when devices are reported, or when a
								// current session exists and is connected.
								castAvailable = (castContext.getCastState()
										!= CastState.NO_DEVICES_AVAILABLE ||
										(castSession != null && castSession.isConnected()));
								setupCastView();

								if (attached && viewsAttached && routeButton != null) {
									try {
										CastButtonFactory.setUpMediaRouteButton(context, routeButton);
									} catch (Exception e) {
									}
									if (mainHandler != null) {
										// The colour is applied one post later, and re-enabling a
										// disabled button waits one more post.
										mainHandler.post(new Runnable() {
											@Override
											public void run() {
												MainUtil.setRouteColor(displayMode == 0 ?
														(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK) :
														Color.WHITE, context, routeButton);
												if (routeButton != null && !routeButton.isEnabled()) {
													if (mainHandler != null) {
														mainHandler.post(new Runnable() {
															@Override
															public void run() {
																if (routeButton != null && !routeButton.isEnabled()) {
																	routeButton.setEnabled(true);
																}
															}
														});
													}
												}
											}
										});
									}
								}
							}
						}
					} else {
						releaseCast();
						clearCastView();
					}
					// Reached on every path through this runnable, so the check finishes whether
					// cast was refreshed, skipped while paused, or disabled.
					notifyCheckDone();
				}
			});
			return;
		}

		// First call: the shared CastContext is loaded asynchronously using the executor.
		try {
			if (executor == null) {
				executor = Executors.newSingleThreadExecutor();
			}

			Task<CastContext> task = CastContext.getSharedInstance(context, executor);
			task.addOnCompleteListener(new OnCompleteListener<CastContext>() {
				@Override
				public void onComplete(Task<CastContext> task) {
					// castContext stays null here, so the next initCast retries the load.
					if (paused || task == null) {
						notifyCheckDone();
						return;
					}

					try {
						// If getResult throws, castContext stays null and the posted runnable only
						// answers the check.
						castContext = task.getResult();
					} catch (Exception e) {
					}
					if (mainHandler == null) {
						return;
					}
					// Same registration, availability and view steps as the branch for an existing
					// context.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (PrefMain.castEnabled) {
								if (!paused) {
									if (castContext != null) {
										if (stateListener == null) {
											try {
												stateListener = new MyStateListener();
												castContext.addCastStateListener(stateListener);
											} catch (Exception e) {
												stateListener = null;
											}
										}
										if (sessionListener == null) {
											try {
												sessionListener = new MySessionListener();
												castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
											} catch (Exception e) {
												sessionListener = null;
											}
										}

										try {
											castSession = castContext.getSessionManager().getCurrentCastSession();
										} catch (Exception e) {
										}

										boolean attached = viewsAttached;
										castAvailable = (castContext.getCastState()
												!= CastState.NO_DEVICES_AVAILABLE ||
												(castSession != null &&
												castSession.isConnected()));
										setupCastView();

										if (attached && viewsAttached && routeButton != null) {
											try {
												CastButtonFactory.setUpMediaRouteButton(context, routeButton);
											} catch (Exception e) {
											}
											if (mainHandler != null) {
												mainHandler.post(new Runnable() {
													@Override
													public void run() {
														MainUtil.setRouteColor(displayMode == 0 ?
																(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK) :
																Color.WHITE, context, routeButton);
														if (routeButton != null && !routeButton.isEnabled()) {
															if (mainHandler != null) {
																mainHandler.post(new Runnable() {
																	@Override
																	public void run() {
																		if (routeButton != null && !routeButton.isEnabled()) {
																			routeButton.setEnabled(true);
																		}
																	}
																});
															}
														}
													}
												});
											}
										}
									}
								}
							} else {
								releaseCast();
								clearCastView();
							}
							notifyCheckDone();
						}
					});
				}
			});
		} catch (Exception e) {
			// A synchronous failure while requesting the context still answers the waiting check.
			notifyCheckDone();
		}
	}

	/**
	 * setupCastView
	 */
	public void setupCastView() {
		// Builds the views when needed, then places them either in the dialog or in the host
		// containers.
		if (!PrefMain.castEnabled) {
			clearCastView();
			return;
		}

		if (topContainer == null || bottomContainer == null) {
			clearCastView();
			return;
		}

		// Views are built once per topLayout lifetime; clearCastView nulls topLayout to force a
		// rebuild.
		if (topLayout == null) {
			try {
				Fragment miniControlFragment =
						getSupportFragmentManager().findFragmentById(R.id.cast_mini_controller);
				if (miniControlFragment != null) {
					FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
					transition.remove(miniControlFragment);
					transition.commit();
				}
			} catch (Exception e) {
			}

			try {
				topLayout = topContainer;
				bottomLayout = bottomContainer;
				LayoutInflater inflater = getLayoutInflater();
				castView = new WebCastView(this);
				// Inflated with castView only for layout parameters (attach false), then added to
				// it centred.
				routeButton = (MediaRouteButton) inflater.inflate(
						R.layout.cast_icon_layout, castView, false);

				FrameLayout.LayoutParams params =
						new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				castView.addView(routeButton, params);
				// Inflated against bottomLayout's parameters but attached later, in the container
				// branch.
				miniControlView = inflater.inflate(
						R.layout.cast_mini_control, bottomLayout, false);
			} catch (Exception e) {
				clearCastView();
				return;
			}
		}

		// Any view that failed to build makes the whole set unusable, so all of it is cleared.
		if (castView == null || routeButton == null || miniControlView == null) {
			clearCastView();
			return;
		}

		castView.setAvailListener(new WebCastView.MyCastAvailListener() {
			@Override
			public boolean isCastAllowed() {
				return castAvailable;
			}

			@Override
			public void onCastHide() {
			}

			@Override
			public void onCastShow(View view) {
			}
		});

		// Dialog path: viewsAttached is reset so that, once the dialog is removed, the container
		// branch re-attaches the views.
		if (listBook != null) {
			viewsAttached = false;
			if (castView != null && routeButton != null && miniControlView != null &&
					listBook.listView != null) {
				listBook.listView.attachCastViews(castView, routeButton, miniControlView);
			}
			// A previous overlay is removed before a new one is scheduled.
			if (overlay != null) {
				overlay.remove();
				overlay = null;
			}
			if (routeButton != null && mainHandler != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A width or height of 0 means the button has not been laid out yet, so no
						// overlay is shown.
						if (routeButton == null || routeButton.getWidth() == 0 ||
								routeButton.getHeight() == 0) {
							return;
						}

						try {
							IntroductoryOverlay.Builder builder =
									new IntroductoryOverlay.Builder(
											CastActivity.this, routeButton);
							builder.setTitleText(getString(R.string.introducing_cast));
							builder.setOverlayColor(
									R.color.cast_overlay);
							// setSingleTime limits the overlay to being shown once.
							builder.setSingleTime();
							builder.setOnOverlayDismissedListener(new IntroductoryOverlay.OnOverlayDismissedListener() {
								@Override
								public void onOverlayDismissed() {
									overlay = null;
								}
							});
							overlay = builder.build();
							overlay.show();
						} catch (Exception e) {
						}
					}
				});
			}
		} else if (!viewsAttached) {
			// Container path: the views are detached from any earlier parent, such as the dialog's
			// list, then placed; the cast view is MainApp.iconWidth wide.
			viewsAttached = true;
			try {
				MainUtil.removeFromParent(castView);
				topLayout.removeAllViewsInLayout();
				topLayout.addView(castView, MainApp.iconWidth,
						ViewGroup.LayoutParams.MATCH_PARENT);
				topLayout.setVisibility(View.VISIBLE);

				MainUtil.removeFromParent(miniControlView);
				bottomLayout.removeAllViewsInLayout();
				bottomLayout.addView(miniControlView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				bottomLayout.setVisibility(View.VISIBLE);
				// Both topLayout and routeButton now exist, so the colours can be applied.
				applyColors();

				if (routeButton != null) {
					try {
						// Binds the button to the Cast framework's route selection.
						CastButtonFactory.setUpMediaRouteButton(context, routeButton);
					} catch (Exception e) {
					}
					if (mainHandler != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								MainUtil.setRouteColor(displayMode == 0 ?
										(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK) :
										Color.WHITE, context, routeButton);
								if (routeButton != null && !routeButton.isEnabled()) {
									if (mainHandler != null) {
										mainHandler.post(new Runnable() {
											@Override
											public void run() {
												if (routeButton != null && !routeButton.isEnabled()) {
													routeButton.setEnabled(true);
												}
											}
										});
									}
								}
							}
						});
					}
				}
				if (overlay != null) {
					overlay.remove();
					overlay = null;
				}
				if (routeButton != null && mainHandler != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (routeButton == null || routeButton.getWidth() == 0 ||
									routeButton.getHeight() == 0) {
								return;
							}

							try {
								IntroductoryOverlay.Builder builder =
										new IntroductoryOverlay.Builder(
												CastActivity.this, routeButton);
								builder.setTitleText(getString(R.string.introducing_cast));
								builder.setOverlayColor(
										R.color.cast_overlay);
								builder.setSingleTime();
								builder.setOnOverlayDismissedListener(new IntroductoryOverlay.OnOverlayDismissedListener() {
									@Override
									public void onOverlayDismissed() {
										overlay = null;
									}
								});
								overlay = builder.build();
								overlay.show();
							} catch (Exception e) {
							}
						}
					});
				}
			} catch (Exception e) {
				// A failure mid-attachment clears everything; clearCastView also resets the
				// viewsAttached flag just set.
				clearCastView();
			}
		}
	}

	/**
	 * clickRouteButton
	 */
	public void clickRouteButton() {
		// No-op until the views are built; the click is posted so it runs on the main handler.
		if (routeButton == null || mainHandler == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (routeButton != null) {
					routeButton.performClick();
				}
			}
		});
	}

	/**
	 * notifyCheckDone
	 */
	public void notifyCheckDone() {
		// Cleared after the call, so a later notify cannot fire the same listener twice.
		if (checkListener != null) {
			checkListener.onCheckDone();
			checkListener = null;
		}
	}

	public class MyStateListener implements CastStateListener {
		@Override
		public void onCastStateChanged(int state) {

			// Any state other than NO_DEVICES_AVAILABLE counts as available; unlike initCast, a
			// connected session is not consulted.
			castAvailable = (state != CastState.NO_DEVICES_AVAILABLE);
			if (castAvailable) {
				setupCastView();
			} else {
				// With no devices, the CastLocal singleton is released instead of refreshing the
				// views.
				CastLocal.getInstance().release();
			}

			if (routeButton != null && !routeButton.isEnabled()) {
				if (mainHandler != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (routeButton != null && !routeButton.isEnabled()) {
								routeButton.setEnabled(true);
							}
						}
					});
				}
			}
		}
	}

	public class MySessionListener implements SessionManagerListener<CastSession> {
		@Override
		public void onSessionResumeFailed(CastSession session, int error) {}

		@Override
		public void onSessionResuming(CastSession session, String body) {}

		@Override
		public void onSessionEnded(CastSession session, int reason) {
			// Only the current session is dropped, so the end of an older session keeps a newer
			// one.
			if (castSession == session) {
				castSession = null;
			}
		}

		@Override
		public void onSessionStarted(CastSession session, String sessionId) {
			// Start and resume both adopt the session, refresh the views, then notify
			// castListener.
			castSession = session;
			setupCastView();
			if (castListener != null) {
				castListener.onSessionChanged();
			}
		}

		@Override
		public void onSessionStartFailed(CastSession session, int error) {}

		@Override
		public void onSessionResumed(CastSession session, boolean wasSuspended) {
			castSession = session;
			setupCastView();
			if (castListener != null) {
				castListener.onSessionChanged();
			}
		}

		@Override
		public void onSessionSuspended(CastSession session, int error) {}

		@Override
		public void onSessionEnding(CastSession session) {}

		@Override
		public void onSessionStarting(CastSession session) {}
	}
}
