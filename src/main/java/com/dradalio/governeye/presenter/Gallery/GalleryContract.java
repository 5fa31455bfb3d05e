/*
 * Pairs a gallery presenter that loads images, audio and videos on request with a view that
 * receives each result as a list through a matching callback: getImage leads to loadImage,
 * getAudio to onAudioList and getVideo to loadVideos.
 */
package com.dradalio.governeye.presenter.Gallery;

import com.dradalio.governeye.arch.BaseContract;
import com.dradalio.governeye.model.gallery.AlbumItems;
import com.dradalio.governeye.model.gallery.AudioItems;
import com.dradalio.governeye.model.gallery.VideoItems;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

import java.util.List;

public interface GalleryContract {
    interface Presenter extends BasePresenter, BaseContract.Presenter<View>{
        void getImage();
        void getAudio();
        void getVideo();
    }

    interface View extends BaseView<Presenter>, BaseContract.View{
        void loadImage(List<AlbumItems> list);
        void onAudioList(List<AudioItems> list);
        void loadVideos(List<VideoItems> videoList);

    }
}
