/*
 * Lets the user pick an image, a video or an audio file from the device, or capture new media with
 * the camera, then hands the choice back to the host activity as a result intent and finishes it.
 * The mode string that initLayout reads from the arguments decides which list the presenter loads,
 * which adapter fills the three-column grid, and what a tap does. Once the permissions are held,
 * loadGallery asks the presenter for data. The presenter answers through loadImage, loadVideos or
 * onAudioList, and each of these inserts a placeholder at index 0 so the first cell acts as the
 * capture entry. loadGallery branches on isFrom, so initLayout has to set the mode before the
 * gallery loads.
 */
package com.dradalio.governeye.ui.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BaseFragment;
import com.dradalio.governeye.model.gallery.AlbumItems;
import com.dradalio.governeye.model.gallery.AudioItems;
import com.dradalio.governeye.model.gallery.VideoItems;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.Gallery.GalleryContract;
import com.dradalio.governeye.presenter.Gallery.GalleryPresenter;
import com.dradalio.governeye.ui.home.post.bottomsheet.AudioBSheetFragment;
import com.dradalio.governeye.ui.widget.RecyclerItemClickListener;
import com.dradalio.governeye.utils.RequestPermissionUtil;
import com.dradalio.governeye.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseFragment<GalleryContract.View, GalleryContract.Presenter>
    implements GalleryContract.View {
  private static final String TAG = GalleryFragment.class.getSimpleName();

  /**
   * Request codes for the camera-only permission prompts; the combined camera and storage prompt
   * uses the literal 100, so these must stay different from it.
   */
  private static final int PERMISSION_REQUEST_CAMERA_IMAGE = 3;
  private static final int PERMISSION_REQUEST_CAMERA_VIDEO = 4;
  /**
   * Request codes for startActivityForResult, matched only in onActivityResult, so they just need
   * to differ from each other.
   */
  private static final int REQUEST_IMAGE_CAPTURE = 1;
  private static final int REQUEST_VIDEO_CAPTURE = 2;

  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.txt_label) TextView mLabelTxt;

  private Activity mActivity;
  private ImageGalleryAdapter mGalleryAdapter;
  /**
   * The blank default matches none of the known modes, so with no arguments every comparison falls
   * through to video mode.
   */
  private String isFrom = "  ";
  /**
   * Grid indices, as strings, of images selected on an earlier visit; they already count the
   * camera cell at 0. This is null when the fromPost arguments lack the list, which loadImage
   * tolerates.
   */
  private ArrayList<String> mAlbumListPosition = new ArrayList<>();
  /**
   * Only the list for the current mode is filled by a presenter callback; the other two stay null.
   */
  private List<AlbumItems> mAlbumItemsList;
  private List<VideoItems> mVideoItemsList;
  private List<AudioItems> mAudioList;

  @Override protected int getLayout() {
    return R.layout.fragment_gallery;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.createpostmenu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * The done item only appears in fromCamera mode. It returns the selected images plus their grid
   * indices so a later visit can restore the selection, and with nothing selected it only shows a
   * message. Every item returns true, including unhandled ones.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.post_menu_done:
        if (mGalleryAdapter.getSelectionList() != null
          && mGalleryAdapter.getSelectionList().size() > 0) {
          Intent intent = new Intent();
          // The cast holds because getSelectionList always builds an ArrayList.
          intent.putParcelableArrayListExtra("img_selection_list",
            (ArrayList<? extends Parcelable>) mGalleryAdapter.getSelectionList());
          intent.putStringArrayListExtra("img_selection_position",
            mGalleryAdapter.getSelectionListPosition());
          getActivity().setResult(Activity.RESULT_OK, intent);
          getActivity().finish();
        } else {
          showSnackbar(getString(R.string.select_one_img_atleast));
        }
        break;
      case android.R.id.home:
        getActivity().onBackPressed();
        break;
    }
    return true;
  }

  /**
   * Below Android M permissions are granted at install, so the gallery loads at once. From M on,
   * camera and storage must both be held; otherwise both are requested together under code 100,
   * and loading waits for onRequestPermissionsResult.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (RequestPermissionUtil.checkPermission(getActivity(), Manifest.permission.CAMERA) && RequestPermissionUtil.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        loadGallery();
      } else {
        requestPermissions(
          new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA },
          100);
      }
    } else {
      loadGallery();
    }
  }

  /**
   * from_protest and fromPost are alternative keys, and the first one found wins. Only fromPost
   * carries saved selection indices, and only its fromCamera value turns on the options menu with
   * the done item.
   */
  @Override protected void initLayout(View view) {
    ButterKnife.bind(this, view);
    if (getArguments() != null) {
      if (getArguments().containsKey("from_protest")) {
        isFrom = getArguments().getString("from_protest");
      } else if (getArguments().containsKey("fromPost")) {
        isFrom = getArguments().getString("fromPost");
        mAlbumListPosition = getArguments().getStringArrayList("img_selected_position");
        if (isFrom != null) {
          setHasOptionsMenu(isFrom.equalsIgnoreCase("fromCamera"));
        }
      }
    }
    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // Other positions index the list of the current mode directly, because each adapter shows that
    // same list in the same order.
    mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (view1, position) -> {
      if (position == 0) {
        // Both image modes capture a still photo, audio mode opens the bottom sheet, and every
        // other mode records video.
        if (isFrom.equalsIgnoreCase("fromCamera") || isFrom.equalsIgnoreCase("from_protest")) {
          if (RequestPermissionUtil.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
            openCameraImage();
          } else {
            requestPermissions(new String[] { Manifest.permission.CAMERA },
              PERMISSION_REQUEST_CAMERA_IMAGE);
          }
        } else if (isFrom.equalsIgnoreCase("fromAudio")) {
          AudioBSheetFragment audioBSheetFragment = new AudioBSheetFragment();
          audioBSheetFragment.show(getActivity().getSupportFragmentManager(),
            AudioBSheetFragment.class.getSimpleName());
        } else {
          if (RequestPermissionUtil.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
            openCameraVideo();
          } else {
            requestPermissions(new String[] { Manifest.permission.CAMERA },
              PERMISSION_REQUEST_CAMERA_VIDEO);
          }
        }
      } else {
        Intent intent = new Intent();
        // Single-pick mode returns the tapped image at once; its adapter was built with clicks
        // disabled, so no multi-selection competes with this.
        if (isFrom.equalsIgnoreCase("from_protest")) {
          intent.putExtra("imageThumbPath", mAlbumItemsList.get(position).getImagePath());
          getActivity().setResult(Activity.RESULT_OK, intent);
          getActivity().finish();
        } else if (isFrom.equalsIgnoreCase("fromAudio")) {
          intent.putExtra("audio_path", mAudioList.get(position).getData());
          getActivity().setResult(Activity.RESULT_OK, intent);
          getActivity().finish();
        } else {
          // In fromCamera mode mVideoItemsList stays null, so taps here do nothing and selection
          // is left to the adapter's own click handler.
          if (mVideoItemsList != null && mVideoItemsList.size() > 0) {
            intent.putExtra("videoThumbPath", mVideoItemsList.get(position).getStr_thumb());
            intent.putExtra("videoPath", mVideoItemsList.get(position).getStr_path());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
          }
        }
      }
    }));
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    mActivity = (Activity) context;
  }

  /**
   * Launches only when some app can handle the capture intent; otherwise the tap does nothing. No
   * output file is passed, so the camera returns a small bitmap under the data extra, which
   * onActivityResult reads.
   */
  private void openCameraImage() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }
  }

  /**
   * Shows a notice dialog before recording unless the user ticked its checkbox earlier. The flag
   * is stored only when OK is pressed with the box ticked, so Cancel never suppresses the dialog
   * and never records.
   */
  private void openCameraVideo() {
    SharedPrefHandler shardPrefHandler = SharedPrefHandler.getInstance(getActivity());
    boolean dont_again = shardPrefHandler.getBoolean("don't_again");
    AlertDialog.Builder builder = null;
    if (!dont_again) {
      builder = new AlertDialog.Builder(getActivity());
      View dialogLayout =
        LayoutInflater.from(getActivity()).inflate(R.layout.never_ask_check_box, null);
      CheckBox skipBox = (CheckBox) dialogLayout.findViewById(R.id.skip);
      skipBox.setChecked(shardPrefHandler.getBoolean("don't_again"));

      builder.setView(dialogLayout);
      builder.setTitle(getString(R.string.video_alert_title));
      builder.setMessage(getString(R.string.video_alert_msg));
      builder.setPositiveButton(getString(R.string.okk), (dialog, which) -> {
        if (skipBox.isChecked()) {
          shardPrefHandler.putBoolean("don't_again", true);
        }
        recordVideo();
        dialog.dismiss();
      });
      builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
      builder.show();
    } else {
      recordVideo();
    }
  }

  private void recordVideo() {
    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
    }
  }

  /**
   * Without a videoInfo argument the label keeps the text from the layout.
   */
  private void setLabelVisibility(int visibility) {
    mLabelTxt.setVisibility(visibility);
    if (getArguments() != null && getArguments().containsKey("videoInfo")) {
      mLabelTxt.setText(getArguments().getString("videoInfo"));
    }
  }

  /**
   * The progress dialog shown here is hidden by each load callback or by onResponseFailure. The
   * label is shown only in fromCamera and video modes.
   */
  private void loadGallery() {
    showDialog();
    if (isFrom.equalsIgnoreCase("fromCamera")) {
      setLabelVisibility(View.VISIBLE);
      presenter.getImage();
    } else if (isFrom.equalsIgnoreCase("from_protest")) {
      presenter.getImage();
    } else if (isFrom.equalsIgnoreCase("fromAudio")) {
      presenter.getAudio();
    } else {
      setLabelVisibility(View.VISIBLE);
      presenter.getVideo();
    }
  }

  /**
   * The dialog is always hidden, but a snackbar appears only when the error carries a message.
   */
  @Override public void onResponseFailure(Throwable throwable) {
    hideDialog();
    if (throwable != null && throwable.getMessage() != null) {
      showSnackbar(throwable.getMessage());
    }
  }

  /**
   * The single-permission codes retry the action the tap wanted. For code 100 the loop stops at
   * the first denial, so count reaches 2 only when both were granted. For example, [granted,
   * denied] gives 1 and [denied, granted] gives 0; either way the menu is hidden and a message
   * explains why the grid stays empty.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
    @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case PERMISSION_REQUEST_CAMERA_IMAGE:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          openCameraImage();
        }
        break;
      case PERMISSION_REQUEST_CAMERA_VIDEO:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          openCameraVideo();
        }
        break;
      case 100:
        int count = 0;
        for (int i : grantResults) {
          if (i == PackageManager.PERMISSION_GRANTED) {
            ++count;
          } else {
            break;
          }
        }
        if (count == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          loadGallery();
        } else {
          setHasOptionsMenu(false);
          showSnackbar(getString(R.string.media_permission_required));
        }
        break;
    }
  }

  /**
   * A photo result finishes the activity whenever extras exist, adding the whole bundle under
   * imageExtras only when a bitmap came back. A video result returns the content Uri from the
   * result data under videoExtras. Cancelled or unknown results leave the fragment open.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    Intent mIntent = new Intent();
    if (requestCode == REQUEST_IMAGE_CAPTURE
      && resultCode == getActivity().RESULT_OK) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        Bitmap imageBitmap = (Bitmap) extras.get("data");
        if (imageBitmap != null) {
          mIntent.putExtra("imageExtras", extras);
        }
        getActivity().setResult(Activity.RESULT_OK, mIntent);
        getActivity().finish();
      }
    } else if (requestCode == REQUEST_VIDEO_CAPTURE
      && resultCode == getActivity().RESULT_OK) {
      mIntent.putExtra("videoExtras", intent.getData());
      getActivity().setResult(Activity.RESULT_OK, mIntent);
      getActivity().finish();
    }
  }

  /**
   * Changes the presenter's list in place: the placeholder goes to index 0, shifting every real
   * image up by one, and then the saved indices are marked again. For example, saved ["2","5"]
   * selects the second and fifth real images. Clicks are disabled in from_protest mode so that
   * taps reach only the fragment listener.
   */
  @Override public void loadImage(List<AlbumItems> mAlbumItemsList) {
    this.mAlbumItemsList = mAlbumItemsList;
    AlbumItems mItems = new AlbumItems();
    // The path holds the drawable's resource id as text; the adapter draws position 0 from a fixed
    // icon and never loads this path.
    mItems.setImagePath(String.valueOf(R.drawable.camera));
    mAlbumItemsList.add(0, mItems);
    if (mAlbumListPosition != null && mAlbumListPosition.size() > 0) {
      for (int i = 0; i < mAlbumListPosition.size(); i++) {
        mAlbumItemsList.get(Integer.valueOf(mAlbumListPosition.get(i))).setSelection(true);
      }
    }
    mGalleryAdapter = new ImageGalleryAdapter(
      getActivity(),
      mAlbumItemsList,
      !isFrom.equalsIgnoreCase("from_protest")
    );
    mRecyclerView.setAdapter(mGalleryAdapter);
    hideDialog();
  }

  /**
   * Same placeholder scheme as loadImage, but with no selection restore.
   */
  @Override public void loadVideos(List<VideoItems> mVideoItemsList) {
    this.mVideoItemsList = mVideoItemsList;
    VideoItems mItems = new VideoItems();
    mItems.setStr_thumb(String.valueOf(R.drawable.camera));
    mVideoItemsList.add(0, mItems);
    GalleryVideoAdapter mGalleryVideoAdapter =
      new GalleryVideoAdapter(getActivity(), mVideoItemsList);
    mRecyclerView.setAdapter(mGalleryVideoAdapter);
    hideDialog();
  }

  /**
   * Audio taps later return the data of the item at the tapped position.
   */
  @Override public void onAudioList(List<AudioItems> audioItems) {
    mAudioList = audioItems;
    mAudioList.add(0, new AudioItems()); // empty item at index 0 for the first cell, which opens the audio bottom sheet
    mRecyclerView.setAdapter(new AudioGalleryAdapter(getActivity(), mAudioList));
    hideDialog();
  }

  @Override public void setPresenter(@NonNull GalleryContract.Presenter presenter) {

  }

  @Override protected GalleryContract.Presenter initPresenter() {
    return new GalleryPresenter(getActivity());
  }

  @Override public void onSessionExpire() {
    hideDialog();
    SessionUtils.showSessionExpireDialog(getActivity());
  }
}
