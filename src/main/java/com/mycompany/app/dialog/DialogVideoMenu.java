/*
 * Builds and shows a small floating bar of video action buttons over a web body, positioned next
 * to an anchor view, then hides and tears it down. The constructor posts work to the body's
 * message queue in three steps: build the bar and its buttons (picture-in-picture plus slow motion
 * in compact mode, or picture-in-picture, fullscreen and download otherwise), apply theme colours,
 * preference-driven visibility and click handlers, then call createVideoMenu. createVideoMenu
 * wraps the bar in a frame, sizes and places it with createLayoutParams, attaches it and runs a
 * scale-and-fade show animation. A button tap reports a menu id to the listener and starts hide();
 * when the hide animation ends, release() detaches the views and fires onDismiss.
 */
package com.mycompany.app.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyRoundLinear;
import com.mycompany.app.view.MyWebBody;
import com.mycompany.app.web.WebViewActivity;

public class DialogVideoMenu {

	/**
	 * Cleared by release(); release() returns at once when this is null, which makes repeated
	 * release() calls no-ops.
	 */
	public WebViewActivity activity;
	/**
	 * Receives item ids and a single onDismiss; release() nulls it right after notifying it, so
	 * onDismiss fires at most once.
	 */
	public VideoMenuListener listener;

	public MyWebBody webBody;
	public View anchor;
	/**
	 * Frame added to webBody that holds the bar; a tap on it outside the bar hides the menu.
	 */
	public FrameLayout wrapper;
	public MyRoundLinear menuView;
	/**
	 * Pivot point relative to the bar, computed in createLayoutParams, so the show and hide
	 * scaling grows from and shrinks toward the anchor.
	 */
	public int pivotX;
	public int pivotY;
	public ValueAnimator showAnimator;
	/**
	 * Latest animated value, copied here by the animator and applied by showUpdater on the UI
	 * thread.
	 */
	public float showProgress;
	/**
	 * True while a showUpdater run is queued, so consecutive animation frames queue at most one UI
	 * run between them.
	 */
	public boolean showPending;
	public ValueAnimator hideAnimator;
	public float hideProgress;
	public boolean hidePending;

	public MyRoundLinear buttonBar;
	public MyButtonImage pipButton;
	public MyButtonImage fullscreenButton;
	public MyButtonImage downloadButton;
	public MyButtonImage slowButton;
	/**
	 * Chooses both the button set and which preference fields control button visibility and menu
	 * position.
	 */
	public final boolean compact;
	/**
	 * When true, createLayoutParams anchors the bar with a right margin instead of a left margin.
	 */
	public final boolean rightAligned;

	public DialogVideoMenu(WebViewActivity activity, MyWebBody webBody, View anchor, boolean compact,
						   boolean rightAligned, VideoMenuListener videoMenuListener) {
		this.activity = activity;
		listener = videoMenuListener;
		this.webBody = webBody;
		this.anchor = anchor;
		this.compact = compact;
		this.rightAligned = rightAligned;

		// With no body there is nothing to attach to, so the object is left holding its arguments
		// with no views built.
		if (webBody == null) {
			return;
		}

		// Reads this.activity at run time rather than the constructor argument, so a release()
		// that ran in the meantime leaves activity null and skips building.
		webBody.post(new Runnable() {
			@Override
			public void run() {
				WebViewActivity activity = DialogVideoMenu.this.activity;
				if (compact) {
					// The null check on buttonBar keeps the bar from being built twice; compact
					// mode creates only the pip and slow buttons, so fullscreenButton and
					// downloadButton stay null.
					if (buttonBar == null && activity != null) {
						buttonBar = new MyRoundLinear(activity);
						buttonBar.setBaselineAligned(false);
						buttonBar.setOrientation(LinearLayout.HORIZONTAL);
						MyButtonImage pipView = new MyButtonImage(activity);
						pipView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						pipView.setIconPadding(MainApp.iconPadding, true);
						pipView.setBgPreRadius(MainApp.buttonRadius);
						// Each button gets the fixed MainApp.buttonSize width, full bar height and
						// a start margin of paddingSize.
						LinearLayout.LayoutParams itemParams =
								new LinearLayout.LayoutParams(MainApp.buttonSize, ViewGroup.LayoutParams.MATCH_PARENT);
						itemParams.setMarginStart(MainApp.paddingSize);
						buttonBar.addView(pipView, itemParams);
						MyButtonImage slowView = new MyButtonImage(activity);
						slowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						slowView.setIconPadding(MainApp.iconPadding, true);
						slowView.setBgPreRadius(MainApp.buttonRadius);
						itemParams = new LinearLayout.LayoutParams(MainApp.buttonSize, ViewGroup.LayoutParams.MATCH_PARENT);
						itemParams.setMarginStart(MainApp.paddingSize);
						buttonBar.addView(slowView, itemParams);
						pipButton = pipView;
						slowButton = slowView;
					}
				} else {
					// Default mode creates pip, fullscreen and download buttons; slowButton stays
					// null here.
					if (buttonBar == null && activity != null) {
						buttonBar = new MyRoundLinear(activity);
						buttonBar.setBaselineAligned(false);
						buttonBar.setOrientation(LinearLayout.HORIZONTAL);
						MyButtonImage pipView = new MyButtonImage(activity);
						pipView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						pipView.setIconPadding(MainApp.iconPadding, true);
						pipView.setBgPreRadius(MainApp.buttonRadius);
						LinearLayout.LayoutParams itemParams =
								new LinearLayout.LayoutParams(MainApp.buttonSize, ViewGroup.LayoutParams.MATCH_PARENT);
						itemParams.setMarginStart(MainApp.paddingSize);
						buttonBar.addView(pipView, itemParams);
						MyButtonImage fullscreenView = new MyButtonImage(activity);
						fullscreenView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						fullscreenView.setIconPadding(MainApp.iconPadding, true);
						fullscreenView.setBgPreRadius(MainApp.buttonRadius);
						itemParams = new LinearLayout.LayoutParams(MainApp.buttonSize, ViewGroup.LayoutParams.MATCH_PARENT);
						itemParams.setMarginStart(MainApp.paddingSize);
						buttonBar.addView(fullscreenView, itemParams);
						MyButtonImage downloadView = new MyButtonImage(activity);
						downloadView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						downloadView.setIconPadding(MainApp.iconPadding, true);
						downloadView.setBgPreRadius(MainApp.buttonRadius);
						itemParams = new LinearLayout.LayoutParams(MainApp.buttonSize, ViewGroup.LayoutParams.MATCH_PARENT);
						itemParams.setMarginStart(MainApp.paddingSize);
						buttonBar.addView(downloadView, itemParams);
						pipButton = pipView;
						fullscreenButton = fullscreenView;
						downloadButton = downloadView;
					}
				}

				View view = DialogVideoMenu.this.webBody;
				if (view == null) {
					return;
				}

				// Styling runs in a second posted step after the views exist; applyCompact and
				// applyDefault each return early if release() already cleared buttonBar or
				// activity.
				view.post(new Runnable() {
					@Override
					public void run() {
						if (compact) {
							applyCompact();
						} else {
							applyDefault();
						}
					}

					public void applyCompact() {
						if (buttonBar == null || DialogVideoMenu.this.activity == null) {
							return;
						}

						// Dark and light themes differ only in the bar colour, outline colour,
						// icon drawables and the normal and pressed button backgrounds.
						if (MainApp.isDarkMode) {
							buttonBar.color = Color.BLACK;
							buttonBar.bgPadding = MainApp.paddingSize;
							buttonBar.setBgOutColor(-1066044043);
							pipButton.setImageResource(R.drawable.outline_picture_in_picture_alt_dark_24);
							slowButton.setImageResource(R.drawable.outline_slow_motion_video_dark_24);
							pipButton.setBgNorColor(-11513776);
							slowButton.setBgNorColor(-11513776);
							pipButton.setBgPreColor(-12632257);
							slowButton.setBgPreColor(-12632257);
						} else {
							buttonBar.color = Color.WHITE;
							buttonBar.bgPadding = MainApp.paddingSize;
							buttonBar.setBgOutColor(-2139785867);
							pipButton.setImageResource(R.drawable.outline_picture_in_picture_alt_black_24);
							slowButton.setImageResource(R.drawable.outline_slow_motion_video_black_24);
							pipButton.setBgNorColor(-460552);
							slowButton.setBgNorColor(-460552);
							pipButton.setBgPreColor(-2039584);
							slowButton.setBgPreColor(-2039584);
						}

						// Compact mode reads compactPip and compactSlow; a hidden button is GONE,
						// so it takes no space in the bar.
						pipButton.setVisibility(PrefZone.compactPip ? View.VISIBLE : View.GONE);
						slowButton.setVisibility(PrefZone.compactSlow ? View.VISIBLE : View.GONE);

						buttonBar.setRounded(true, true);
						// Starts INVISIBLE; applyScale makes it visible on the first show frame,
						// so it never appears at full size before the animation.
						buttonBar.setVisibility(View.INVISIBLE);
						buttonBar.setElevation(MainApp.elevation);
						// An empty listener makes the bar consume its own taps, so they do not
						// fall through to the wrapper's dismiss handler.
						buttonBar.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
							}
						});
						pipButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (DialogVideoMenu.this.listener != null) {
									DialogVideoMenu.this.listener.onItemSelected(R.id.menu_pip);
								}

								// hide() returns false when there is no menu view yet or a hide is
								// already running; in that case the menu is released immediately
								// instead of animated away.
								if (DialogVideoMenu.this.hide()) {
									return;
								}
								release();
							}
						});
						slowButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (DialogVideoMenu.this.listener != null) {
									DialogVideoMenu.this.listener.onItemSelected(R.id.menu_slow);
								}

								if (DialogVideoMenu.this.hide()) {
									return;
								}
								release();
							}
						});

						// createVideoMenu is posted once more, so it runs after the styling above
						// has been applied.
						View body = DialogVideoMenu.this.webBody;
						if (body != null) {
							body.post(new Runnable() {
								@Override
								public void run() {
									createVideoMenu(DialogVideoMenu.this);
								}
							});
						}
					}

					public void applyDefault() {
						if (buttonBar == null || DialogVideoMenu.this.activity == null) {
							return;
						}

						if (MainApp.isDarkMode) {
							buttonBar.color = Color.BLACK;
							buttonBar.bgPadding = MainApp.paddingSize;
							buttonBar.setBgOutColor(-1066044043);
							pipButton.setImageResource(R.drawable.outline_picture_in_picture_alt_dark_24);
							fullscreenButton.setImageResource(R.drawable.outline_fullscreen_dark_24);
							downloadButton.setImageResource(R.drawable.outline_download_dark_24);
							pipButton.setBgNorColor(-11513776);
							fullscreenButton.setBgNorColor(-11513776);
							downloadButton.setBgNorColor(-11513776);
							pipButton.setBgPreColor(-12632257);
							fullscreenButton.setBgPreColor(-12632257);
							downloadButton.setBgPreColor(-12632257);
						} else {
							buttonBar.color = Color.WHITE;
							buttonBar.bgPadding = MainApp.paddingSize;
							buttonBar.setBgOutColor(-2139785867);
							pipButton.setImageResource(R.drawable.outline_picture_in_picture_alt_black_24);
							fullscreenButton.setImageResource(R.drawable.outline_fullscreen_black_24);
							downloadButton.setImageResource(R.drawable.outline_download_black_24);
							pipButton.setBgNorColor(-460552);
							fullscreenButton.setBgNorColor(-460552);
							downloadButton.setBgNorColor(-460552);
							pipButton.setBgPreColor(-2039584);
							fullscreenButton.setBgPreColor(-2039584);
							downloadButton.setBgPreColor(-2039584);
						}

						// Default mode reads showPip, showFull and showDown; the same three flags
						// pick the wide box width in createLayoutParams.
						pipButton.setVisibility(PrefZone.showPip ? View.VISIBLE : View.GONE);
						fullscreenButton.setVisibility(PrefZone.showFull ? View.VISIBLE : View.GONE);
						downloadButton.setVisibility(PrefZone.showDown ? View.VISIBLE : View.GONE);

						buttonBar.setRounded(true, true);
						buttonBar.setVisibility(View.INVISIBLE);
						buttonBar.setElevation(MainApp.elevation);
						buttonBar.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
						pipButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (DialogVideoMenu.this.listener != null) {
									DialogVideoMenu.this.listener.onItemSelected(R.id.menu_pip);
								}
								if (DialogVideoMenu.this.hide()) {
									return;
								}
								release();
							}
						});
						fullscreenButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (DialogVideoMenu.this.listener != null) {
									DialogVideoMenu.this.listener.onItemSelected(R.id.menu_fullscreen);
								}
								if (DialogVideoMenu.this.hide()) {
									return;
								}
								release();
							}
						});
						downloadButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (DialogVideoMenu.this.listener != null) {
									DialogVideoMenu.this.listener.onItemSelected(R.id.menu_download);
								}
								if (DialogVideoMenu.this.hide()) {
									return;
								}
								release();
							}
						});

						View body = DialogVideoMenu.this.webBody;
						if (body != null) {
							body.post(new Runnable() {
								@Override
								public void run() {
									createVideoMenu(DialogVideoMenu.this);
								}
							});
						}
					}
				});
			}
		});
	}

	/**
	 * Returns silently when the body or anchor was cleared, for example by a release() that ran
	 * before this posted call.
	 */
	public static void createVideoMenu(DialogVideoMenu videoMenu) {
		if (videoMenu.webBody == null || videoMenu.anchor == null) {
			return;
		}

		try {
			// The bar becomes menuView, which the animations and hide() act on.
			videoMenu.menuView = videoMenu.buttonBar;

			videoMenu.wrapper = new FrameLayout(videoMenu.activity);
			videoMenu.wrapper.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (videoMenu.hide()) {
						return;
					}
					videoMenu.release();
				}
			});

			// Layout params are computed here, which also sets pivotX and pivotY before the show
			// animation reads them.
			videoMenu.wrapper.addView(videoMenu.menuView, videoMenu.createLayoutParams());

			// Attaching the wrapper and starting the animation are posted as separate steps, each
			// rechecking that release() has not cleared the fields.
			videoMenu.webBody.post(new Runnable() {
				@Override
				public void run() {
					MyWebBody body = videoMenu.webBody;
					if (body == null || videoMenu.wrapper == null) {
						return;
					}
					body.addView(videoMenu.wrapper);

					body.post(new Runnable() {
						@Override
						public void run() {
							if (videoMenu.webBody == null) {
								return;
							}
							MyRoundLinear view = videoMenu.menuView;
							// The show animation starts only when no show or hide animator exists,
							// so a hide already started prevents it.
							if (view != null && videoMenu.showAnimator == null && videoMenu.hideAnimator == null) {
								view.setPivotX(videoMenu.pivotX);
								videoMenu.menuView.setPivotY(videoMenu.pivotY);
								videoMenu.showProgress = 0.0F;
								videoMenu.showPending = false;
								// Animates 0 to 1 over 200 ms with deceleration; each value
								// becomes both alpha and scale in applyScale.
								videoMenu.showAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
								videoMenu.showAnimator.setDuration(200L);
								DialogUtils.setDecelerate(videoMenu.showAnimator);
								videoMenu.showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
									@Override
									public void onAnimationUpdate(ValueAnimator animation) {
										if (videoMenu.showAnimator == null || videoMenu.menuView == null) {
											return;
										}

										float progress = (float) animation.getAnimatedValue();
										if (videoMenu.showAnimator == null || videoMenu.menuView == null) {
											return;
										}

										videoMenu.showProgress = progress;
										// Frames only store the value; the view change happens in
										// showUpdater, queued once until it runs.
										if (!videoMenu.showPending) {
											videoMenu.showPending = true;
											MainApp.runOnUi(videoMenu.activity, videoMenu.showUpdater);
										}
									}
								});

								videoMenu.showAnimator.addListener(new Animator.AnimatorListener() {
									@Override
									public void onAnimationStart(Animator animation) {
									}

									@Override
									public void onAnimationEnd(Animator animation) {
										if (videoMenu.showAnimator == null) {
											return;
										}

										// Clearing showAnimator is done on the UI thread, after
										// which showUpdater ignores any late queued run.
										MainApp.runOnUi(videoMenu.activity, new Runnable() {
											@Override
											public void run() {
												if (videoMenu.showAnimator == null) {
													return;
												}
												videoMenu.showPending = false;
												videoMenu.showAnimator = null;
												if (videoMenu.menuView != null) {
													videoMenu.menuView.invalidate();
												}
											}
										});
									}

									@Override
									public void onAnimationCancel(Animator animation) {
										// hide() cancels the show animator while the field is
										// still set, so this clears it; the end callback that
										// follows then sees null and returns.
										if (videoMenu.showAnimator == null) {
											return;
										}
										videoMenu.showAnimator = null;
										if (videoMenu.menuView != null) {
											videoMenu.menuView.invalidate();
										}
									}

									@Override
									public void onAnimationRepeat(Animator animation) {
									}
								});
								videoMenu.showAnimator.start();
							}
						}
					});
				}
			});
		} catch (Exception e) {
			View view = videoMenu.buttonBar;
			if (view == null) {
				return;
			}

			view.post(new Runnable() {
				@Override
				public void run() {
					if (!videoMenu.hide()) {
						videoMenu.release();
					}
				}
			});
		}
	}

	/**
	 * Uses one value for alpha and both scales, so 0.5 gives a half-transparent bar at half size
	 * around the pivot.
	 */
	public static void applyScale(DialogVideoMenu videoMenu, float progress) {
		if (videoMenu.menuView != null) {
			videoMenu.menuView.setAlpha(progress);
			videoMenu.menuView.setScaleX(progress);
			videoMenu.menuView.setScaleY(progress);

			if (videoMenu.menuView.getVisibility() != View.VISIBLE) {
				videoMenu.menuView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Returns true only when a new hide animation was started; callers release directly on false.
	 */
	public final boolean hide() {
		if (menuView == null || hideAnimator != null) {
			return false;
		}

		menuView.setPivotX(pivotX);
		menuView.setPivotY(pivotY);
		hideProgress = 1.0F;
		hidePending = false;
		// Runs 1 to 0 over 200 ms with acceleration, the reverse of the show curve.
		hideAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
		hideAnimator.setDuration(200L);
		DialogUtils.setAccelerate(hideAnimator);
		hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (hideAnimator == null || menuView == null) {
					return;
				}

				float progress = (float) animation.getAnimatedValue();
				if (hideAnimator == null || menuView == null) {
					return;
				}

				hideProgress = progress;
				if (!hidePending) {
					hidePending = true;
					MainApp.runOnUi(activity, hideUpdater);
				}
			}
		});
		hideAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (hideAnimator == null) {
					return;
				}

				// The end handler clears hideAnimator and then releases on the UI thread;
				// cancellation releases at once.
				MainApp.runOnUi(activity, new Runnable() {
					@Override
					public void run() {
						if (hideAnimator == null) {
							return;
						}
						hidePending = false;
						hideAnimator = null;
						release();
					}
				});
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				if (hideAnimator == null) {
					return;
				}
				hideAnimator = null;
				release();
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		// Any running show animation is cancelled before the hide starts so the two never drive
		// the view together.
		if (showAnimator != null) {
			showAnimator.cancel();
			showAnimator = null;
		}
		hideAnimator.start();
		return true;
	}

	public final FrameLayout.LayoutParams createLayoutParams() {
		// menu width in dp: wide when all three buttons are shown
		int boxWidth = !compact && PrefZone.showPip && PrefZone.showFull && PrefZone.showDown ? 208 : 144;
		// The same array first holds the body's screen position and is then reused for the
		// anchor's.
		int[] pos = new int[2];
		webBody.getLocationOnScreen(pos);
		int paddingLeft = pos[0] + (webBody.getPaddingLeft());
		int paddingTop = pos[1] + (webBody.getPaddingTop());
		int pageWidth = webBody.getRectWidth();
		int pageHeight = webBody.getRectHeight();
		anchor.getLocationOnScreen(pos);
		// Anchor position relative to the body's content area after its padding; cx is the
		// anchor's centre, assuming the anchor is buttonSize wide.
		int tx = pos[0] - paddingLeft;
		int ty = pos[1] - paddingTop;
		int cx = tx + MainApp.buttonSize / 2;
		int halfW = Math.round(MainUtil.dpToPx(activity, boxWidth));
		int halfH = MainApp.menuHeight;
		int left;
		int top;
		int bottom;
		int orient;
		if (compact) {
			orient = PrefZone.compactPos;
		} else {
			orient = PrefZone.menuPos;
		}
		// Position 1 puts the bar just below the anchor, and ty moves to its top; any other value
		// puts the bar's bottom at ty plus barHeight.
		if (orient == 1) {
			top = ty + MainApp.buttonSize;
			bottom = top + halfH;
			ty = top;
		} else {
			bottom = ty + MainApp.barHeight;
			top = bottom - halfH;
		}
		// Centres the box on cx and clamps it inside the page: with pageWidth 1080, halfW 432 and
		// cx 1024, left 808 gives right 1240, so it shifts to left 648, right 1080.
		left = cx - halfW / 2;
		int right = left + halfW;
		if (left < 0) {
			left = 0;
			right = halfW;
		} else if (right > pageWidth) {
			left = pageWidth - halfW;
			right = pageWidth;
		}
		// A negative top leaves marginTop at 0; a bar that would run past the bottom is pushed up
		// to end at pageHeight.
		int marginTop = 0;
		if (top >= 0) {
			if (bottom > pageHeight) {
				marginTop = pageHeight - halfH;
			} else {
				marginTop = top;
			}
		}
		int paddTop = 0;
		// Pivot is the anchor point inside the bar: in the example above pivotX is 1024 minus 648,
		// which is 376; with top equal to marginTop, pivotY is ty minus marginTop.
		pivotX = cx - left;
		if (marginTop == 0) {
			paddTop = ty + MainApp.buttonSize / 2;
		} else {
			paddTop = ty - marginTop;
		}
		pivotY = paddTop;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(halfW, halfH);
		// With rightAligned, the bar is placed from the right edge and only rightMargin is set,
		// as the distance from the page's right edge to the bar's right edge.
		if (rightAligned) {
			params.gravity = Gravity.TOP | Gravity.RIGHT;
			params.rightMargin = pageWidth - right;
		} else {
			params.leftMargin = left;
		}
		params.topMargin = marginTop;
		return params;
	}

	/**
	 * Order matters: the wrapper is removed from the body before onDismiss, and the views are
	 * released after it.
	 */
	public final void release() {
		if (activity == null) {
			return;
		}

		if (webBody != null) {
			webBody.removeView(wrapper);
			webBody = null;
		}
		menuView = null;
		wrapper = null;
		// Dismissal is reported only on the first release, since the listener is nulled right
		// after.
		if (listener != null) {
			listener.onDismiss();
			listener = null;
		}
		if (buttonBar != null) {
			buttonBar.release();
			buttonBar = null;
		}
		if (pipButton != null) {
			pipButton.release();
			pipButton = null;
		}
		if (fullscreenButton != null) {
			fullscreenButton.release();
			fullscreenButton = null;
		}
		if (downloadButton != null) {
			downloadButton.release();
			downloadButton = null;
		}
		if (slowButton != null) {
			slowButton.release();
			slowButton = null;
		}
		activity = null;
		anchor = null;
	}

	/**
	 * Clears the pending flag first so the next frame can queue another run, and ignores runs that
	 * arrive after showAnimator was cleared.
	 */
	public final Runnable showUpdater = new Runnable() {
		@Override
		public void run() {
			showPending = false;
			if (showAnimator == null) {
				return;
			}

			applyScale(DialogVideoMenu.this, showProgress);
		}
	};

	/**
	 * Applies the same alpha and scale as applyScale but leaves visibility alone, since the bar is
	 * already visible while hiding.
	 */
	public final Runnable hideUpdater = new Runnable() {
		@Override
		public void run() {
			hidePending = false;
			if (hideAnimator == null) {
				return;
			}

			float progress = hideProgress;
			if (menuView != null) {
				menuView.setAlpha(progress);
				menuView.setScaleX(progress);
				menuView.setScaleY(progress);
			}
		}
	};

	/**
	 * onItemSelected receives one of the R.id.menu_* ids (pip, slow, fullscreen, download), and
	 * onDismiss is called from release() at most once.
	 */
	public interface VideoMenuListener {
		void onItemSelected(int resId);

		void onDismiss();
	}
}
