/*
 * Fills the views that DialogDeleteBook$1 built: sets dark or light colours, picks the title and
 * icon for what is being deleted, labels the action button, then attaches DialogDeleteBook$3 as
 * click handler and passes the content to setBotView with DialogDeleteBook$4, which shows the
 * dialog. An icon comes from a drawable, from a bitmap already in a memory cache, or from an
 * asynchronous load. For those loads a placeholder drawable is set first, and DialogDeleteBook$6
 * (ImageLoader, types 23 and 27) or DialogDeleteBook$5 (MainListLoader) swaps in the bitmap later.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.NoneBitmapDisplayer;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

class DialogDeleteBook$2 implements Runnable
{
	public final DialogDeleteBook owner;

	public DialogDeleteBook$2(DialogDeleteBook owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		int deleteType = this.owner.deleteType;
		// dismiss nulls contentLayout and context, so a fill step that runs after dismissal stops
		// here without touching the views.
		if (this.owner.contentLayout == null || this.owner.context == null) {
			return;
		}

		//글씨 색상 변경
		if (MainApp.isDarkMode) {
			// Dark mode gives the three texts and the button text one shared colour; light mode
			// uses black text and a different colour only for the button text.
			this.owner.titleView.setTextColor(-328966);
			this.owner.totalLabel.setTextColor(-328966);
			this.owner.countView.setTextColor(-328966);
			this.owner.actionButton.setBackgroundResource(R.drawable.selector_normal_dark);
			this.owner.actionButton.setTextColor(-328966);
		} else {
			this.owner.titleView.setTextColor(Color.BLACK);
			this.owner.totalLabel.setTextColor(Color.BLACK);
			this.owner.countView.setTextColor(Color.BLACK);
			this.owner.actionButton.setBackgroundResource(R.drawable.selector_normal);
			this.owner.actionButton.setTextColor(-14784824);
		}

		//아이콘 설정
		if (!TextUtils.isEmpty(this.owner.folderName)) {
			// A non-empty folder name takes priority: the title shows the folder, the icon is the
			// folder drawable, and no per-item title, lookup or loading happens.
			this.owner.titleView.setText(this.owner.folderName);
			this.owner.iconImage.setIconRes(Color.TRANSPARENT, R.drawable.outline_folder_black_24);
		} else {
			// The title is the single item's name, or the item count followed by the items string,
			// e.g. 3 items gives "3" plus that string; a null single item shows "1" the same way.
			if (this.owner.itemList.size() == 1) {
				MainItem.ChildItem item = (MainItem.ChildItem) this.owner.itemList.get(0);
				if (item == null) {
					this.owner.titleView.setText("1" + this.owner.context.getString(R.string.items));
				} else {
					if (deleteType == 27) {
						// For type 27 the item's label is preferred, and the title is only the
						// fallback when the label is empty.
						if (!TextUtils.isEmpty(item.label)) {
							this.owner.titleView.setText(item.label);
						} else {
							this.owner.titleView.setText(item.title);
						}
					} else {
						this.owner.titleView.setText(item.title);
					}
				}
			} else {
				this.owner.titleView.setText(this.owner.itemList.size() + this.owner.context.getString(R.string.items));
			}
			// Types 23 and 27 load their icon through ImageLoader: the image path is the item's
			// title for type 23 and its iconPath for type 27, and several items always get the
			// type's generic drawable instead.
			if (deleteType == 23 || deleteType == 27) {
				if (this.owner.iconImage != null && this.owner.itemList != null && !this.owner.itemList.isEmpty()) {
					int iconId = R.drawable.outline_image_black_24;
					if (deleteType == 27) {
						iconId = R.drawable.outline_extension_black_24;
					}
					if (this.owner.itemList.size() != 1) {
						this.owner.iconImage.setIconRes(-460552, iconId);
					} else {
						MainItem.ChildItem item = (MainItem.ChildItem) this.owner.itemList.get(0);
						if (item != null) {
							String path = item.title;
							if (deleteType == 27) {
								path = item.iconPath;
							}
							if (TextUtils.isEmpty(path)) {
								this.owner.iconImage.setIconRes(-460552, iconId);
							} else {
								// Any bitmap already held in ImageLoader's memory cache for this
								// path is used at once, taking the first match, so no load is
								// started.
								java.util.List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(path, ImageLoader.getInstance().getMemoryCache());
								Bitmap bmp = cached.isEmpty() ? null : cached.get(0);
								if (MainUtil.isValidBitmap(bmp)) {
									if (deleteType == 27) {
										this.owner.iconImage.setIconSmall(true);
									}
									this.owner.iconImage.setImageBitmap(bmp);
								} else {
									// The generic drawable stays up as a placeholder until
									// DialogDeleteBook$6 replaces it with the loaded bitmap.
									this.owner.iconImage.setIconRes(-460552, iconId);
									MainItem.ViewItem iconItem = new MainItem.ViewItem();
									// The view item carries type 7, size type 2 and the item's tag
									// id; CompressDownloader turns it into the load URI and the
									// per-item options.
									iconItem.type = 7;
									iconItem.path = path;
									iconItem.path = path;
									iconItem.tagId = item.tagId;
									iconItem.sizeType = 2;
									// The base options are built once per dialog and reused:
									// memory caching on, RGB_565 bitmaps, and a
									// NoneBitmapDisplayer that sets the image without animation;
									// dismiss drops them.
									if (this.owner.imageOptions == null) {
										DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
										builder.cacheInMemory(true);
										Bitmap.Config config = Bitmap.Config.RGB_565;
										builder.bitmapConfig(config);
										builder.displayer(new NoneBitmapDisplayer());
										this.owner.imageOptions = builder.build();
									}
									ImageLoader.getInstance().displayImage(CompressDownloader.getUri(iconItem), this.owner.iconImage,
											CompressDownloader.getOptions(this.owner.imageOptions, iconItem),
											new DialogDeleteBook$6(this.owner));
								}
							}
						}
					}
				}
			} else if (this.owner.iconImage != null && this.owner.itemList != null && !this.owner.itemList.isEmpty()) {
				// These types always show the public drawable, whatever the item count.
				if (deleteType == 19
						|| deleteType == 20
						|| deleteType == 21
						|| deleteType == 22
						|| deleteType == 28
						|| deleteType == 29
						|| deleteType == 30
						|| deleteType == 31) {
					this.owner.iconImage.setIconRes(-460552, R.drawable.outline_public_black_24);
				} else if (this.owner.itemList.size() != 1) {
					// With several items the icon depends only on the type; any type not listed
					// here falls through to the draft drawable.
					if (deleteType == 14) {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_local_library_black_24);
					} else if (deleteType == 15) {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_picture_as_pdf_black_24);
					} else if (deleteType == 16) {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_folder_zip_black_24);
					} else if (deleteType == 24) {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_text_snippet_black_24);
					} else if (deleteType == 25) {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_verified_user_black_24);
					} else if (deleteType == 26) {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_verified_user_black_24);
					} else if (deleteType == 35) {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_search_black_24);
					} else if (deleteType == 37) {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_text_snippet_black_24);
					} else if (deleteType == 17
							|| deleteType == 18
							|| deleteType == 36
							|| deleteType == 42) {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_public_black_24);
					} else {
						this.owner.iconImage.setIconRes(-460552, R.drawable.outline_draft_black_24);
					}
				} else {
					MainItem.ChildItem item = (MainItem.ChildItem) this.owner.itemList.get(0);
					if (item != null) {
						// For type 32 an item whose state is not 3, and a type 18 item carrying
						// the offline pin drawable, keep their own colour and drawable with no
						// loading.
						if (deleteType == 32 && item.state != 3) {
							this.owner.iconImage.setIconRes(item.iconColor, item.iconRes);
						} else if (deleteType == 18
								&& item.iconRes == R.drawable.outline_offline_pin_black_24) {
							this.owner.iconImage.setIconRes(item.iconColor, item.iconRes);
						} else if (item.iconType == 1
								|| item.iconType == 2
								|| item.iconType == 3
								|| item.iconType == 4
								|| item.iconType == 5
								|| item.iconType == 6
								|| item.iconType == 11) {
							// 원격 이미지
							MainItem.ChildItem workItem = new MainItem.ChildItem();
							// Icon type 11 loads through a separate work item. Type 42 uses type
							// 40, the item's path and tabId as id. Other types use filePath as the
							// path and keep their own id. Other icon types load from the item
							// itself.
							if (item.iconType == 11) {
								if (deleteType == 42) {
									workItem.type = 40;
									workItem.path = item.path;
									workItem.id = item.tabId;
								} else {
									workItem.type = deleteType;
									workItem.path = item.filePath;
									workItem.id = item.id;
								}
								workItem.iconType = item.iconType;
								workItem.filePath = item.filePath;
								workItem.tagId = item.tagId;
								workItem.iconColor = item.iconColor;
								workItem.iconRes = item.iconRes;
							} else {
								workItem = item;
							}
							// No path means nothing to load: types 17, 18 and 36 draw a text icon
							// from the item's title, the rest show the work item's drawable.
							if (TextUtils.isEmpty(workItem.path)) {
								if (deleteType == 17
										|| deleteType == 18
										|| deleteType == 36) {
									this.owner.iconImage.setIconText(item.iconColor, item.iconRes, item.title, null);
								} else {
									this.owner.iconImage.setIconRes(workItem.iconColor, workItem.iconRes);
								}
							} else {
								// A bitmap already held by MainListLoader's cache is shown at
								// once; only on a miss is a loader created and the work item
								// queued.
								Bitmap bmp = MainListLoader.getCachedBitmap(workItem);
								if (MainUtil.isValidBitmap(bmp)) {
									// Icon type 4 gets the fixed background colour, and
									// updateSmallIcon runs before the bitmap is set;
									// DialogDeleteBook$5 applies the same steps when a queued load
									// finishes.
									if (workItem.iconType == 4) {
										this.owner.iconImage.setBackColor(-460552);
									}
									this.owner.updateSmallIcon();
									this.owner.iconImage.setImageBitmap(bmp);
								} else {
									// The loader is kept on the dialog so dismiss can release it;
									// its result reaches DialogDeleteBook$5, which clears the
									// placeholder set just below.
									this.owner.listLoader = new MainListLoader(this.owner.context, false,
											new DialogDeleteBook$5(this.owner));
									if (deleteType == 17
											|| deleteType == 18
											|| deleteType == 36) {
										this.owner.iconImage.setIconText(item.iconColor, item.iconRes, item.title, null);
									} else {
										this.owner.iconImage.setIconRes(workItem.iconColor, workItem.iconRes);
									}
									this.owner.iconImage.setTag(workItem.tagId);
									this.owner.listLoader.queueLoad(workItem, this.owner.iconImage);
								}
							}
						} else if (deleteType == 17
								|| deleteType == 18
								|| deleteType == 36) {
							this.owner.iconImage.setIconText(item.iconColor, item.iconRes, item.title, null);
						} else {
							this.owner.iconImage.setIconRes(item.iconColor, item.iconRes);
						}
					}
				}
			}
		}
		// Type 32 chooses between stopping and deleting. A single item not of type 8, in state 1
		// or 2 with totalSize 0 and downSize above 0, e.g. state 1, totalSize 0, downSize 4096,
		// sets stopMode and a stop label; otherwise the label is delete file or delete record
		// according to deleteFile.
		if (deleteType == 32) {
			if (this.owner.itemList.size() == 1) {
				MainItem.ChildItem item = (MainItem.ChildItem) this.owner.itemList.get(0);
				if (item != null && item.type != 8) {
					if ((item.state == 1
							|| item.state == 2)
							&& (item.totalSize == 0 && item.downSize > 0)) {
						// stopMode is read from the dialog by DialogTask when it runs, which then
						// stops the download rather than deleting it.
						this.owner.stopMode = true;
						this.owner.actionButton.setText(R.string.stop);
					}
				}
			}
			if (!this.owner.stopMode) {
				if (this.owner.deleteFile) {
					this.owner.actionButton.setText(R.string.delete_file);
				} else {
					this.owner.actionButton.setText(R.string.delete_record);
				}
			}
		} else {
			this.owner.actionButton.setText(R.string.delete);
		}
		// The click handler is attached only after the label and stop mode are settled, and the
		// dialog is shown only when the bottom-view callback fires.
		this.owner.actionButton.setOnClickListener(new DialogDeleteBook$3(this.owner));
		this.owner.setBotView(this.owner.contentLayout, new DialogDeleteBook$4(this.owner));
	}
}
