/*
 * Callback contract for handing a list of selected album items to a listener.
 */
package com.dradalio.governeye.ui.gallery;

import com.dradalio.governeye.model.gallery.AlbumItems;

import java.util.List;

public interface ImageGallaryCallBack {
  void getSelectedImageList(List<AlbumItems> albumItemsList);
}
