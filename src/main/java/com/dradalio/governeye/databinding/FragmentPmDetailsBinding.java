/*
 * Binds the views of the fragment_pm_details layout to one PMDetailsModelView. It copies the
 * model's observable text, image URL, drawable, visibility and enabled values onto those views,
 * and routes five kinds of click back to the model. The shared state is one long bitmask in
 * mDirtyFlags. Change callbacks, setDetails and invalidateAll only set bits in it; executeBindings
 * later takes and clears the mask under the object lock and writes just the views whose bits were
 * set. There is one bit per model observable, plus one bit for a replaced model and one for a full
 * rebind. Instances come from the static inflate and bind methods, which require the root view to
 * carry the layout's tag; the constructor then locates the views by slot and schedules the first
 * full pass.
 */
package com.dradalio.governeye.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.viewmodel.PMDetailsModelView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds every view of the layout that has an ID or a binding expression, plus the bound model,
 * five cached click wrappers and the dirty mask. Views are written only inside executeBindings, so
 * a change must become a dirty bit before it shows on screen.
 */
public class FragmentPmDetailsBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings there are no included layouts with their own bindings to wire up for
     * this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view IDs to slots 29-37 for views that have an ID but no binding expression.
     * mapBindings finds these by ID, while the bound views in slots 0-28 are found through their
     * layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The views in slots 29-37 (this one, cardView, frameLayoutMoreImage, ivAudioPlay, ivPlay,
     * progressBar, txtStartTime, txtEndTime, layoutBottom) are never written by executeBindings,
     * so callers set and update them directly.
     */
    public final SeekBar audioSeekBar;
    public final CardView cardView;
    public final FrameLayout frameLayoutMoreImage;
    public final ImageView ivAudioPlay;
    public final ImageView ivCommentImage;
    public final ImageView ivImage;
    public final ImageView ivImageMultiple;
    /**
     * Declared as a TextView: executeBindings sets both its text (bit 35) and its visibility (bit
     * 29).
     */
    public final TextView ivImageMultipleFrame;
    public final ImageView ivPlay;
    public final ImageView ivPlayerCover;
    public final LinearLayout layoutBottom;
    public final LinearLayout linkLayout;
    /**
     * The model last passed to setDetails or setVariable. executeBindings reads it once per pass.
     * It may be null, in which case every bound view receives null, 0 or false and loses its click
     * listener.
     */
    @Nullable
    private PMDetailsModelView mDetails;
    /**
     * Created lazily on the first pass that has a non-null model and reused afterwards; later
     * passes only repoint it with setValue. Forwards to onClickJoin and is attached to btnJoin.
     */
    private FragmentPmDetailsBinding.OnClickListenerImpl mDetailsOnClickJoinAndroidViewViewOnClickListener;
    /**
     * Same lazy reuse; forwards to onClickUser and is attached to txtUsrName.
     */
    private FragmentPmDetailsBinding.OnClickListenerImpl1 mDetailsOnClickUserAndroidViewViewOnClickListener;
    /**
     * Same lazy reuse; forwards to onClickOption and is attached to ivOption.
     */
    private FragmentPmDetailsBinding.OnClickListenerImpl2 mDetailsOnClickOptionAndroidViewViewOnClickListener;
    /**
     * Same lazy reuse; forwards to onLinkPreviewClick and is attached to linkLayout.
     */
    private FragmentPmDetailsBinding.OnClickListenerImpl3 mDetailsOnLinkPreviewClickAndroidViewViewOnClickListener;
    /**
     * Same lazy reuse; forwards to onClickComments and is attached to both btnComments and
     * txtCommentCount.
     */
    private FragmentPmDetailsBinding.OnClickListenerImpl4 mDetailsOnClickCommentsAndroidViewViewOnClickListener;
    public final ImageView multi1st;
    public final ProgressBar progressBar;
    public final TextView txtEndTime;
    public final TextView txtFeedDesc;
    public final TextView txtFeedTitle;
    public final TextView txtPreview;
    public final TextView txtStartTime;
    public final TextView txtUsrName;
    public final FrameLayout videoContainer;
    public final PlayerView videoPlayer;
    /**
     * The private views have binding expressions and are written only by executeBindings.
     */
    private final LinearLayout layoutAudioPreview;
    private final LinearLayout layoutMulti;
    private final ProgressBar progressLoading;
    private final RelativeLayout rootLayout;
    private final Button btnComments;
    private final Button btnJoin;
    private final FrameLayout frameLayoutMedia;
    private final ImageView ivOption;
    private final RelativeLayout layoutContent;
    private final TextView txtCommentCount;
    private final TextView txtDate;
    private final TextView txtDesc;
    private final TextView txtError;
    private final TextView txtJoinedCount;
    private final TextView txtTitle;
    private final TextView txtUserRating;
    /**
     * Bits still waiting for executeBindings. It is read and written only inside
     * synchronized(this) blocks, so a bit set while a pass is taking the mask lands either in that
     * pass or in the next one and is never dropped.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots start at 29, right after the 29 bound views in slots 0-28, and end at 37, the last
        // of the 38 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 29);
        sViewsWithIds.put(R.id.iv_play, 30);
        sViewsWithIds.put(R.id.iv_audio_play, 31);
        sViewsWithIds.put(R.id.progress_bar, 32);
        sViewsWithIds.put(R.id.audio_seek_bar, 33);
        sViewsWithIds.put(R.id.txt_start_time, 34);
        sViewsWithIds.put(R.id.txt_end_time, 35);
        sViewsWithIds.put(R.id.frame_layout_more_image, 36);
        sViewsWithIds.put(R.id.layout_bottom, 37);
    }

    /**
     * The 36 passed to the base class is the number of observable slots (local field ids 0-35)
     * that updateRegistration and onFieldChange use. Callers normally come through bind, which
     * checks the root tag before this runs.
     */
    public FragmentPmDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 36);
        // Set to all ones here, then replaced with the full-rebind bit by invalidateAll at the end
        // of the constructor.
        this.mDirtyFlags = -1L;
        // 38 slots: indexes 0-28 for views with binding expressions and 29-37 for the ID-only
        // views in sViewsWithIds. Each cast below must match the view type in the layout, or a
        // ClassCastException is thrown here.
        Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        // ID-only views are assigned but their tags are left as they are, since nothing in this
        // class binds them.
        this.audioSeekBar = (SeekBar) bindings[33];
        this.cardView = (CardView) bindings[29];
        this.frameLayoutMoreImage = (FrameLayout) bindings[36];
        this.ivAudioPlay = (ImageView) bindings[31];
        this.ivCommentImage = (ImageView) bindings[5];
        // Each bound view's tag is cleared once the view is found, so later code can use the tag
        // freely; every bound view below gets the same treatment.
        this.ivCommentImage.setTag(null);
        this.ivImage = (ImageView) bindings[11];
        this.ivImage.setTag(null);
        this.ivImageMultiple = (ImageView) bindings[17];
        this.ivImageMultiple.setTag(null);
        this.ivImageMultipleFrame = (TextView) bindings[18];
        this.ivImageMultipleFrame.setTag(null);
        this.ivPlay = (ImageView) bindings[30];
        this.ivPlayerCover = (ImageView) bindings[8];
        this.ivPlayerCover.setTag(null);
        this.layoutBottom = (LinearLayout) bindings[37];
        this.linkLayout = (LinearLayout) bindings[10];
        this.linkLayout.setTag(null);
        // Slot 0 is the layout's root view itself.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContent = (RelativeLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.layoutAudioPreview = (LinearLayout) bindings[14];
        this.layoutAudioPreview.setTag(null);
        this.layoutMulti = (LinearLayout) bindings[15];
        this.layoutMulti.setTag(null);
        this.txtTitle = (TextView) bindings[2];
        this.txtTitle.setTag(null);
        this.txtUserRating = (TextView) bindings[20];
        this.txtUserRating.setTag(null);
        this.txtDate = (TextView) bindings[21];
        this.txtDate.setTag(null);
        this.txtDesc = (TextView) bindings[22];
        this.txtDesc.setTag(null);
        this.txtJoinedCount = (TextView) bindings[23];
        this.txtJoinedCount.setTag(null);
        this.txtCommentCount = (TextView) bindings[24];
        this.txtCommentCount.setTag(null);
        this.btnJoin = (Button) bindings[25];
        this.btnJoin.setTag(null);
        this.btnComments = (Button) bindings[26];
        this.btnComments.setTag(null);
        this.progressLoading = (ProgressBar) bindings[27];
        this.progressLoading.setTag(null);
        this.txtError = (TextView) bindings[28];
        this.txtError.setTag(null);
        this.ivOption = (ImageView) bindings[3];
        this.ivOption.setTag(null);
        this.frameLayoutMedia = (FrameLayout) bindings[4];
        this.frameLayoutMedia.setTag(null);
        this.multi1st = (ImageView) bindings[16];
        this.multi1st.setTag(null);
        this.progressBar = (ProgressBar) bindings[32];
        this.txtEndTime = (TextView) bindings[35];
        this.txtFeedDesc = (TextView) bindings[13];
        this.txtFeedDesc.setTag(null);
        this.txtFeedTitle = (TextView) bindings[12];
        this.txtFeedTitle.setTag(null);
        this.txtPreview = (TextView) bindings[9];
        this.txtPreview.setTag(null);
        this.txtStartTime = (TextView) bindings[34];
        this.txtUsrName = (TextView) bindings[19];
        this.txtUsrName.setTag(null);
        this.videoContainer = (FrameLayout) bindings[6];
        this.videoContainer.setTag(null);
        this.videoPlayer = (PlayerView) bindings[7];
        this.videoPlayer.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can return the same binding
        // when asked for that view.
        this.setRootTag(root);
        // Sets only the full-rebind bit and schedules the first pass. Until that pass runs, the
        // views keep the values from the layout file.
        this.invalidateAll();
    }

    /**
     * Overwrites rather than ORs the mask, because bit 37 alone already forces every observable,
     * listener and view write to be redone. The pass itself is scheduled by the base class through
     * requestRebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            // bit 37: full rebind
            this.mDirtyFlags = 0x2000000000L;
        }

        this.requestRebind();
    }

    /**
     * True while any bit is set: right after construction (bit 37), after setDetails (bit 36), or
     * after an observable callback, until executeBindings clears the mask.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Generic entry point for the data binding framework. Id 2 is the only id this binding
     * accepts; any other id returns false and leaves the binding unchanged. A non-model object
     * under id 2 fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setDetails((PMDetailsModelView) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Replacing the model sets bit 36, which every read and every view write in executeBindings
     * also tests. The next pass therefore rereads all 36 observables from the new model, moves the
     * change registrations onto them and repoints the click wrappers. Null is accepted: that pass
     * unregisters every slot and writes null, 0 or false to all bound views.
     */
    public void setDetails(@Nullable PMDetailsModelView Details) {
        this.mDetails = Details;
        synchronized (this) {
            this.mDirtyFlags |= 68719476736L;
        }

        // Uses the same id 2 as setVariable, so observers of this binding see the variable change
        // before the views are rebound.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public PMDetailsModelView getDetails() {
        return this.mDetails;
    }

    /**
     * Called by the base class when an observable registered through updateRegistration reports a
     * change. localFieldId is the slot given at registration and equals the dirty bit the handler
     * sets; for example, slot 32 (title) sets bit 32. Returning true is what makes the base class
     * schedule a rebind; an unknown slot returns false, so nothing happens.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeDetailsMulti2ndUrl((ObservableField) object, fieldId);
            case 1:
                return this.onChangeDetailsMultipleImageVisibility((ObservableInt) object, fieldId);
            case 2:
                return this.onChangeDetailsVideoPlayerTxtVisibility((ObservableInt) object, fieldId);
            case 3:
                return this.onChangeDetailsProtestPic((ObservableField) object, fieldId);
            case 4:
                return this.onChangeDetailsJoinedCount((ObservableField) object, fieldId);
            case 5:
                return this.onChangeDetailsLayoutVisibility((ObservableInt) object, fieldId);
            case 6:
                return this.onChangeDetailsUserRating((ObservableField) object, fieldId);
            case 7:
                return this.onChangeDetailsDate((ObservableField) object, fieldId);
            case 8:
                return this.onChangeDetailsLinkImgPreview((ObservableField) object, fieldId);
            case 9:
                return this.onChangeDetailsLinkImgVisibility((ObservableInt) object, fieldId);
            case 10:
                return this.onChangeDetailsVideoContainerVisibility((ObservableInt) object, fieldId);
            case 11:
                return this.onChangeDetailsVideoPreviewText((ObservableField) object, fieldId);
            case 12:
                return this.onChangeDetailsVideoThumbnail((ObservableField) object, fieldId);
            case 13:
                return this.onChangeDetailsJoinButton((ObservableField) object, fieldId);
            case 14:
                return this.onChangeDetailsDesc((ObservableField) object, fieldId);
            case 15:
                return this.onChangeDetailsErrorVisibility((ObservableInt) object, fieldId);
            case 16:
                return this.onChangeDetailsSrc((ObservableField) object, fieldId);
            case 17:
                return this.onChangeDetailsAudioPreviewVisibility((ObservableInt) object, fieldId);
            case 18:
                return this.onChangeDetailsMdiaContainerVisibility((ObservableInt) object, fieldId);
            case 19:
                return this.onChangeDetailsLinkDesc((ObservableField) object, fieldId);
            case 20:
                return this.onChangeDetailsImageVisibility((ObservableInt) object, fieldId);
            case 21:
                return this.onChangeDetailsVideoPlayerVisibility((ObservableInt) object, fieldId);
            case 22:
                return this.onChangeDetailsLinkPreviewVisibility((ObservableInt) object, fieldId);
            case 23:
                return this.onChangeDetailsMulti1stUrl((ObservableField) object, fieldId);
            case 24:
                return this.onChangeDetailsAuthor((ObservableField) object, fieldId);
            case 25:
                return this.onChangeDetailsProgressVisibility((ObservableInt) object, fieldId);
            case 26:
                return this.onChangeDetailsOptionIconVisibility((ObservableInt) object, fieldId);
            case 27:
                return this.onChangeDetailsErrorMsg((ObservableField) object, fieldId);
            case 28:
                return this.onChangeDetailsJoinButtonVisibility((ObservableInt) object, fieldId);
            case 29:
                return this.onChangeDetailsMultiMoreVisibility((ObservableInt) object, fieldId);
            case 30:
                return this.onChangeDetailsCommentCount((ObservableField) object, fieldId);
            case 31:
                return this.onChangeDetailsLinkTitle((ObservableField) object, fieldId);
            case 32:
                return this.onChangeDetailsTitle((ObservableField) object, fieldId);
            case 33:
                return this.onChangeDetailsJoinEnabled((ObservableBoolean) object, fieldId);
            case 34:
                return this.onChangeDetailsVideoPlayerCoverVisibility((ObservableInt) object, fieldId);
            case 35:
                return this.onChangeDetailsMultiImgText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the id reported when the whole observable changes, counts; any other id
     * returns false and sets nothing. Bit 0 (value 1) makes the next pass reread multi2ndUrl and
     * reload ivImageMultiple's image.
     */
    private boolean onChangeDetailsMulti2ndUrl(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 1 (value 2): the next pass rereads multipleImageVisibility and applies it to
     * layoutMulti.
     */
    private boolean onChangeDetailsMultipleImageVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 2 (value 4): rereads videoPlayerTxtVisibility and applies it to txtPreview's visibility.
     */
    private boolean onChangeDetailsVideoPlayerTxtVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 3 (value 8): rereads protestPic and loads that URL into ivCommentImage through
     * setImageUrl.
     */
    private boolean onChangeDetailsProtestPic(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 4 (value 16): rereads joinedCount into txtJoinedCount's text.
     */
    private boolean onChangeDetailsJoinedCount(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 5 (value 32): rereads layoutVisibility and applies it to layoutContent.
     */
    private boolean onChangeDetailsLayoutVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 6 (value 64): rereads the userRating Drawable and shows it at the right end of
     * txtUserRating.
     */
    private boolean onChangeDetailsUserRating(ObservableField<Drawable> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 7 (value 128): rereads date into txtDate's text.
     */
    private boolean onChangeDetailsDate(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 (value 256): rereads linkImgPreview and loads that URL into ivImage.
     */
    private boolean onChangeDetailsLinkImgPreview(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 9 (value 512): rereads linkImgVisibility and applies it to ivImage.
     */
    private boolean onChangeDetailsLinkImgVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 10 (value 1024): rereads videoContainerVisibility and applies it to videoContainer.
     */
    private boolean onChangeDetailsVideoContainerVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 11 (value 2048): rereads videoPreviewText into txtPreview's text; its visibility is
     * driven separately by bit 2.
     */
    private boolean onChangeDetailsVideoPreviewText(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 12 (value 4096): rereads videoThumbnail and passes it to setPreviewUrl for
     * ivPlayerCover.
     */
    private boolean onChangeDetailsVideoThumbnail(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 13 (value 8192): rereads joinButton into btnJoin's label.
     */
    private boolean onChangeDetailsJoinButton(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 14 (value 16384): rereads desc into txtDesc's text.
     */
    private boolean onChangeDetailsDesc(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 15 (value 32768): rereads errorVisibility and applies it to txtError; the message text
     * itself is bit 27.
     */
    private boolean onChangeDetailsErrorVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 16 (value 65536): rereads the src Drawable and shows it at the right end of txtUsrName.
     */
    private boolean onChangeDetailsSrc(ObservableField<Drawable> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 17 (value 131072): rereads audioPreviewVisibility and applies it to layoutAudioPreview.
     */
    private boolean onChangeDetailsAudioPreviewVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 18 (value 262144): rereads mdiaContainerVisibility and applies it to frameLayoutMedia.
     */
    private boolean onChangeDetailsMdiaContainerVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 19 (value 524288): rereads linkDesc into txtFeedDesc's text.
     */
    private boolean onChangeDetailsLinkDesc(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 20 (value 1048576): rereads imageVisibility and applies it to ivCommentImage, whose
     * image URL is bit 3.
     */
    private boolean onChangeDetailsImageVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 21 (value 2097152): rereads videoPlayerVisibility and applies it to videoPlayer; this
     * binding touches nothing else on the player view.
     */
    private boolean onChangeDetailsVideoPlayerVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 22 (value 4194304): rereads linkPreviewVisibility and applies it to linkLayout.
     */
    private boolean onChangeDetailsLinkPreviewVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 23 (value 8388608): rereads multi1stUrl and loads it into multi1st.
     */
    private boolean onChangeDetailsMulti1stUrl(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8388608L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 24 (value 16777216): rereads author into txtUsrName's text.
     */
    private boolean onChangeDetailsAuthor(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16777216L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 25 (value 33554432): rereads progressVisibility and applies it to progressLoading.
     */
    private boolean onChangeDetailsProgressVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 33554432L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 26 (value 67108864): rereads optionIconVisibility and applies it to ivOption.
     */
    private boolean onChangeDetailsOptionIconVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 67108864L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 27 (value 134217728): rereads errorMsg into txtError's text.
     */
    private boolean onChangeDetailsErrorMsg(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 134217728L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 28 (value 268435456): rereads joinButtonVisibility and applies it to btnJoin.
     */
    private boolean onChangeDetailsJoinButtonVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 268435456L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 29 (value 536870912): rereads multiMoreVisibility and applies it to
     * ivImageMultipleFrame.
     */
    private boolean onChangeDetailsMultiMoreVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 536870912L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 30 (value 1073741824): rereads commentCount into txtCommentCount's text.
     */
    private boolean onChangeDetailsCommentCount(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1073741824L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 31 (value 2147483648): rereads linkTitle into txtFeedTitle. This is the first mask above
     * Integer.MAX_VALUE, which is why from here on the constants need the long suffix.
     */
    private boolean onChangeDetailsLinkTitle(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2147483648L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 32 (value 4294967296): rereads title into txtTitle's text.
     */
    private boolean onChangeDetailsTitle(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4294967296L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 33 (value 8589934592): rereads joinEnabled and passes it to btnJoin.setEnabled.
     */
    private boolean onChangeDetailsJoinEnabled(ObservableBoolean Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8589934592L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 34 (value 17179869184): rereads videoPlayerCoverVisibility and applies it to
     * ivPlayerCover.
     */
    private boolean onChangeDetailsVideoPlayerCoverVisibility(ObservableInt Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 17179869184L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 35 (value 34359738368), the highest observable bit, just below the model bit 36: rereads
     * multiImgText into ivImageMultipleFrame's text.
     */
    private boolean onChangeDetailsMultiImgText(ObservableField<String> Details, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 34359738368L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs one binding pass. It takes and clears the dirty mask, rereads only the observables
     * whose own bit (or bit 36 or 37) is set, re-registers each reread slot on the current model's
     * object, and then writes only those views. Each local starts at null, 0 or false and is read
     * only by a write guarded by the same mask as the read that fills it, so a slot that was not
     * reread never overwrites its view.
     */
    protected void executeBindings() {
        ObservableBoolean detailsJoinEnabled;
        boolean detailsJoinEnabledGet = false;
        ObservableField<String> detailsAuthor;
        String detailsAuthorGet = null;
        ObservableField<String> detailsDate;
        String detailsDateGet = null;
        ObservableField<String> detailsMulti2ndUrl;
        String detailsMulti2ndUrlGet = null;
        ObservableField<String> detailsCommentCount;
        String detailsCommentCountGet = null;
        ObservableField<String> detailsJoinButton;
        String detailsJoinButtonGet = null;

        OnClickListenerImpl detailsOnClickJoinAndroidViewViewOnClickListener = null;

        ObservableInt detailsLayoutVisibility;
        int detailsLayoutVisibilityGet = 0;
        OnClickListenerImpl2 detailsOnClickOptionAndroidViewViewOnClickListener = null;
        ObservableInt detailsVideoPlayerVisibility;
        int detailsVideoPlayerVisibilityGet = 0;
        ObservableInt detailsMdiaContainerVisibility;
        int detailsMdiaContainerVisibilityGet = 0;
        ObservableInt detailsJoinButtonVisibility;
        int detailsJoinButtonVisibilityGet = 0;
        ObservableField<Drawable> detailsSrc;
        Drawable detailsSrcGet = null;
        ObservableInt detailsLinkImgVisibility;
        int detailsLinkImgVisibilityGet = 0;

        ObservableInt detailsMultipleImageVisibility;
        OnClickListenerImpl1 detailsOnClickUserAndroidViewViewOnClickListener = null;
        int detailsMultipleImageVisibilityGet = 0;
        ObservableField<String> detailsProtestPic;
        String detailsProtestPicGet = null;
        ObservableInt detailsVideoPlayerCoverVisibility;
        int detailsVideoPlayerCoverVisibilityGet = 0;
        ObservableInt detailsVideoPlayerTxtVisibility;
        int detailsVideoPlayerTxtVisibilityGet = 0;
        ObservableField<String> detailsDesc;
        String detailsDescGet = null;
        ObservableField<String> detailsErrorMsg;

        String detailsErrorMsgGet = null;
        ObservableField<String> detailsJoinedCount;
        String detailsJoinedCountGet = null;
        ObservableField<String> detailsLinkDesc;
        String detailsLinkDescGet = null;
        OnClickListenerImpl4 detailsOnClickCommentsAndroidViewViewOnClickListener = null;
        ObservableField<String> detailsLinkTitle;
        String detailsLinkTitleGet = null;
        ObservableField<String> detailsMultiImgText;
        FragmentPmDetailsBinding.OnClickListenerImpl3 detailsOnLinkPreviewClickAndroidViewViewOnClickListener = null;
        String detailsMultiImgTextGet = null;
        ObservableField<String> detailsVideoPreviewText;
        String detailsVideoPreviewTextGet = null;
        // Read once, so the whole pass works on one model. If setDetails changes mDetails
        // afterwards, it also sets bit 36 again, which gives that model a pass of its own.
        PMDetailsModelView Details = this.mDetails;
        ObservableInt detailsImageVisibility;
        int detailsImageVisibilityGet = 0;
        ObservableInt detailsAudioPreviewVisibility;
        int detailsAudioPreviewVisibilityGet = 0;
        ObservableInt detailsMultiMoreVisibility;
        int detailsMultiMoreVisibilityGet = 0;
        ObservableInt detailsLinkPreviewVisibility;
        int detailsLinkPreviewVisibilityGet = 0;
        ObservableField<String> detailsMulti1stUrl;
        String detailsMulti1stUrlGet = null;
        ObservableInt detailsProgressVisibility;
        int detailsProgressVisibilityGet = 0;
        ObservableInt detailsOptionIconVisibility;
        int detailsOptionIconVisibilityGet = 0;
        ObservableField<String> detailsTitle;
        String detailsTitleGet = null;
        ObservableField<Drawable> detailsUserRating;
        Drawable detailsUserRatingGet = null;
        ObservableField<String> detailsLinkImgPreview;
        String detailsLinkImgPreviewGet = null;
        ObservableInt detailsErrorVisibility;
        int detailsErrorVisibilityGet = 0;

        ObservableField<String> detailsVideoThumbnail;
        String detailsVideoThumbnailGet = null;
        ObservableInt detailsVideoContainerVisibility;
        int detailsVideoContainerVisibilityGet = 0;

        long dirtyFlagsTmp;
        // Snapshot and clear under the same lock the setters and callbacks use. A bit set after
        // this point stays in the fresh mask and leads to another pass instead of being wiped.
        synchronized (this) {
            dirtyFlagsTmp = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // bits 0-35: observable fields, bit 36: details variable, bit 37: full rebind
        if ((dirtyFlagsTmp & 0x3fffffffffL) != 0L) {
            // Pattern for every observable below: resolve it from the model (null when there is no
            // model), move slot n's registration onto that object so future changes reach
            // onFieldChange(n, ...), then read its current value. Example: after setDetails the
            // mask is 0x1000000000, which matches 0x3000000001 through bit 36, so this slot
            // reloads even though bit 0 is clear.
            if ((dirtyFlagsTmp & 0x3000000001L) != 0L) {
                detailsMulti2ndUrl = Details != null ? Details.multi2ndUrl : null;
                this.updateRegistration(0, detailsMulti2ndUrl);
                if (detailsMulti2ndUrl != null) {
                    detailsMulti2ndUrlGet = detailsMulti2ndUrl.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000002L) != 0L) {
                detailsMultipleImageVisibility = Details != null ? Details.multipleImageVisibility : null;
                this.updateRegistration(1, detailsMultipleImageVisibility);
                if (detailsMultipleImageVisibility != null) {
                    detailsMultipleImageVisibilityGet = detailsMultipleImageVisibility.get();
                }
            }

            // Listeners are refreshed only on a new model or a full rebind, never on observable
            // changes. With a null model this block is skipped and the locals stay null, so the
            // setOnClickListener calls further down remove the listeners.
            if ((dirtyFlagsTmp & 0x3000000000L) != 0L && Details != null) {
                // Each wrapper is built once and kept. Because the model is non-null here,
                // setValue repoints the wrapper and returns the wrapper itself.
                if (this.mDetailsOnClickJoinAndroidViewViewOnClickListener == null) {
                    this.mDetailsOnClickJoinAndroidViewViewOnClickListener = new FragmentPmDetailsBinding.OnClickListenerImpl();
                }
                detailsOnClickJoinAndroidViewViewOnClickListener =
                        this.mDetailsOnClickJoinAndroidViewViewOnClickListener.setValue(Details);
                if (this.mDetailsOnClickUserAndroidViewViewOnClickListener == null) {
                    this.mDetailsOnClickUserAndroidViewViewOnClickListener = new FragmentPmDetailsBinding.OnClickListenerImpl1();
                }
                detailsOnClickUserAndroidViewViewOnClickListener = this.mDetailsOnClickUserAndroidViewViewOnClickListener.setValue(Details);
                if (this.mDetailsOnClickOptionAndroidViewViewOnClickListener == null) {
                    this.mDetailsOnClickOptionAndroidViewViewOnClickListener = new FragmentPmDetailsBinding.OnClickListenerImpl2();
                }
                detailsOnClickOptionAndroidViewViewOnClickListener =
                        this.mDetailsOnClickOptionAndroidViewViewOnClickListener.setValue(Details);
                if (this.mDetailsOnLinkPreviewClickAndroidViewViewOnClickListener == null) {
                    this.mDetailsOnLinkPreviewClickAndroidViewViewOnClickListener = new FragmentPmDetailsBinding.OnClickListenerImpl3();
                }
                detailsOnLinkPreviewClickAndroidViewViewOnClickListener =
                        this.mDetailsOnLinkPreviewClickAndroidViewViewOnClickListener.setValue(Details);
                if (this.mDetailsOnClickCommentsAndroidViewViewOnClickListener == null) {
                    this.mDetailsOnClickCommentsAndroidViewViewOnClickListener = new FragmentPmDetailsBinding.OnClickListenerImpl4();
                }
                detailsOnClickCommentsAndroidViewViewOnClickListener =
                        this.mDetailsOnClickCommentsAndroidViewViewOnClickListener.setValue(Details);
            }

            if ((dirtyFlagsTmp & 0x3000000004L) != 0L) {
                detailsVideoPlayerTxtVisibility = Details != null ? Details.videoPlayerTxtVisibility : null;
                this.updateRegistration(2, detailsVideoPlayerTxtVisibility);
                if (detailsVideoPlayerTxtVisibility != null) {
                    detailsVideoPlayerTxtVisibilityGet = detailsVideoPlayerTxtVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000008L) != 0L) {
                detailsProtestPic = Details != null ? Details.protestPic : null;
                this.updateRegistration(3, detailsProtestPic);
                if (detailsProtestPic != null) {
                    detailsProtestPicGet = detailsProtestPic.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000010L) != 0L) {
                detailsJoinedCount = Details != null ? Details.joinedCount : null;
                this.updateRegistration(4, detailsJoinedCount);
                if (detailsJoinedCount != null) {
                    detailsJoinedCountGet = detailsJoinedCount.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000020L) != 0L) {
                detailsLayoutVisibility = Details != null ? Details.layoutVisibility : null;
                this.updateRegistration(5, detailsLayoutVisibility);
                if (detailsLayoutVisibility != null) {
                    detailsLayoutVisibilityGet = detailsLayoutVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000040L) != 0L) {
                detailsUserRating = Details != null ? Details.userRating : null;
                this.updateRegistration(6, detailsUserRating);
                if (detailsUserRating != null) {
                    detailsUserRatingGet = detailsUserRating.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000080L) != 0L) {
                detailsDate = Details != null ? Details.date : null;
                this.updateRegistration(7, detailsDate);
                if (detailsDate != null) {
                    detailsDateGet = detailsDate.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000100L) != 0L) {
                detailsLinkImgPreview = Details != null ? Details.linkImgPreview : null;
                this.updateRegistration(8, detailsLinkImgPreview);
                if (detailsLinkImgPreview != null) {
                    detailsLinkImgPreviewGet = detailsLinkImgPreview.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000200L) != 0L) {
                detailsLinkImgVisibility = Details != null ? Details.linkImgVisibility : null;
                this.updateRegistration(9, detailsLinkImgVisibility);
                if (detailsLinkImgVisibility != null) {
                    detailsLinkImgVisibilityGet = detailsLinkImgVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000400L) != 0L) {
                detailsVideoContainerVisibility = Details != null ? Details.videoContainerVisibility : null;
                this.updateRegistration(10, detailsVideoContainerVisibility);
                if (detailsVideoContainerVisibility != null) {
                    detailsVideoContainerVisibilityGet = detailsVideoContainerVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000000800L) != 0L) {
                detailsVideoPreviewText = Details != null ? Details.videoPreviewText : null;
                this.updateRegistration(11, detailsVideoPreviewText);
                if (detailsVideoPreviewText != null) {
                    detailsVideoPreviewTextGet = detailsVideoPreviewText.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000001000L) != 0L) {
                detailsVideoThumbnail = Details != null ? Details.videoThumbnail : null;
                this.updateRegistration(12, detailsVideoThumbnail);
                if (detailsVideoThumbnail != null) {
                    detailsVideoThumbnailGet = detailsVideoThumbnail.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000002000L) != 0L) {
                detailsJoinButton = Details != null ? Details.joinButton : null;
                this.updateRegistration(13, detailsJoinButton);
                if (detailsJoinButton != null) {
                    detailsJoinButtonGet = detailsJoinButton.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000004000L) != 0L) {
                detailsDesc = Details != null ? Details.desc : null;
                this.updateRegistration(14, detailsDesc);
                if (detailsDesc != null) {
                    detailsDescGet = detailsDesc.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000008000L) != 0L) {
                detailsErrorVisibility = Details != null ? Details.errorVisibility : null;
                this.updateRegistration(15, detailsErrorVisibility);
                if (detailsErrorVisibility != null) {
                    detailsErrorVisibilityGet = detailsErrorVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000010000L) != 0L) {
                detailsSrc = Details != null ? Details.src : null;
                this.updateRegistration(16, detailsSrc);
                if (detailsSrc != null) {
                    detailsSrcGet = detailsSrc.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000020000L) != 0L) {
                detailsAudioPreviewVisibility = Details != null ? Details.audioPreviewVisibility : null;
                this.updateRegistration(17, detailsAudioPreviewVisibility);
                if (detailsAudioPreviewVisibility != null) {
                    detailsAudioPreviewVisibilityGet = detailsAudioPreviewVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000040000L) != 0L) {
                detailsMdiaContainerVisibility = Details != null ? Details.mdiaContainerVisibility : null;
                this.updateRegistration(18, detailsMdiaContainerVisibility);
                if (detailsMdiaContainerVisibility != null) {
                    detailsMdiaContainerVisibilityGet = detailsMdiaContainerVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000080000L) != 0L) {
                detailsLinkDesc = Details != null ? Details.linkDesc : null;
                this.updateRegistration(19, detailsLinkDesc);
                if (detailsLinkDesc != null) {
                    detailsLinkDescGet = detailsLinkDesc.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000100000L) != 0L) {
                detailsImageVisibility = Details != null ? Details.imageVisibility : null;
                this.updateRegistration(20, detailsImageVisibility);
                if (detailsImageVisibility != null) {
                    detailsImageVisibilityGet = detailsImageVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000200000L) != 0L) {
                detailsVideoPlayerVisibility = Details != null ? Details.videoPlayerVisibility : null;
                this.updateRegistration(21, detailsVideoPlayerVisibility);
                if (detailsVideoPlayerVisibility != null) {
                    detailsVideoPlayerVisibilityGet = detailsVideoPlayerVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000400000L) != 0L) {
                detailsLinkPreviewVisibility = Details != null ? Details.linkPreviewVisibility : null;
                this.updateRegistration(22, detailsLinkPreviewVisibility);
                if (detailsLinkPreviewVisibility != null) {
                    detailsLinkPreviewVisibilityGet = detailsLinkPreviewVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3000800000L) != 0L) {
                detailsMulti1stUrl = Details != null ? Details.multi1stUrl : null;
                this.updateRegistration(23, detailsMulti1stUrl);
                if (detailsMulti1stUrl != null) {
                    detailsMulti1stUrlGet = detailsMulti1stUrl.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3001000000L) != 0L) {
                detailsAuthor = Details != null ? Details.author : null;
                this.updateRegistration(24, detailsAuthor);
                if (detailsAuthor != null) {
                    detailsAuthorGet = detailsAuthor.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3002000000L) != 0L) {
                detailsProgressVisibility = Details != null ? Details.progressVisibility : null;
                this.updateRegistration(25, detailsProgressVisibility);
                if (detailsProgressVisibility != null) {
                    detailsProgressVisibilityGet = detailsProgressVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3004000000L) != 0L) {
                detailsOptionIconVisibility = Details != null ? Details.optionIconVisibility : null;
                this.updateRegistration(26, detailsOptionIconVisibility);
                if (detailsOptionIconVisibility != null) {
                    detailsOptionIconVisibilityGet = detailsOptionIconVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3008000000L) != 0L) {
                detailsErrorMsg = Details != null ? Details.errorMsg : null;
                this.updateRegistration(27, detailsErrorMsg);
                if (detailsErrorMsg != null) {
                    detailsErrorMsgGet = detailsErrorMsg.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3010000000L) != 0L) {
                detailsJoinButtonVisibility = Details != null ? Details.joinButtonVisibility : null;
                this.updateRegistration(28, detailsJoinButtonVisibility);
                if (detailsJoinButtonVisibility != null) {
                    detailsJoinButtonVisibilityGet = detailsJoinButtonVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3020000000L) != 0L) {
                detailsMultiMoreVisibility = Details != null ? Details.multiMoreVisibility : null;
                this.updateRegistration(29, detailsMultiMoreVisibility);
                if (detailsMultiMoreVisibility != null) {
                    detailsMultiMoreVisibilityGet = detailsMultiMoreVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3040000000L) != 0L) {
                detailsCommentCount = Details != null ? Details.commentCount : null;
                this.updateRegistration(30, detailsCommentCount);
                if (detailsCommentCount != null) {
                    detailsCommentCountGet = detailsCommentCount.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3080000000L) != 0L) {
                detailsLinkTitle = Details != null ? Details.linkTitle : null;
                this.updateRegistration(31, detailsLinkTitle);
                if (detailsLinkTitle != null) {
                    detailsLinkTitleGet = detailsLinkTitle.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3100000000L) != 0L) {
                detailsTitle = Details != null ? Details.title : null;
                this.updateRegistration(32, detailsTitle);
                if (detailsTitle != null) {
                    detailsTitleGet = detailsTitle.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3200000000L) != 0L) {
                // Slot 33 is the only ObservableBoolean; with no model its local stays false,
                // which disables btnJoin below.
                detailsJoinEnabled = Details != null ? Details.joinEnabled : null;
                this.updateRegistration(33, detailsJoinEnabled);
                if (detailsJoinEnabled != null) {
                    detailsJoinEnabledGet = detailsJoinEnabled.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3400000000L) != 0L) {
                detailsVideoPlayerCoverVisibility = Details != null ? Details.videoPlayerCoverVisibility : null;
                this.updateRegistration(34, detailsVideoPlayerCoverVisibility);
                if (detailsVideoPlayerCoverVisibility != null) {
                    detailsVideoPlayerCoverVisibilityGet = detailsVideoPlayerCoverVisibility.get();
                }
            }

            if ((dirtyFlagsTmp & 0x3800000000L) != 0L) {
                detailsMultiImgText = Details != null ? Details.multiImgText : null;
                this.updateRegistration(35, detailsMultiImgText);
                if (detailsMultiImgText != null) {
                    detailsMultiImgTextGet = detailsMultiImgText.get();
                }
            }
        }

        // Write phase: each view is written under the mask of the value it shows, so a mask
        // holding only bit 20 changes ivCommentImage's visibility and nothing else. Visibility
        // ints default to 0, which is View.VISIBLE, when the model or the observable is null.
        if ((dirtyFlagsTmp & 0x3000100000L) != 0L) {
            this.ivCommentImage.setVisibility(detailsImageVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000000008L) != 0L) {
            // setImageUrl and setPreviewUrl are static helpers on the model class that receive the
            // target view and a URL string, which is null when the model or the field is absent.
            PMDetailsModelView.setImageUrl(this.ivCommentImage, detailsProtestPicGet);
        }

        if ((dirtyFlagsTmp & 0x3000000200L) != 0L) {
            this.ivImage.setVisibility(detailsLinkImgVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000000100L) != 0L) {
            PMDetailsModelView.setImageUrl(this.ivImage, detailsLinkImgPreviewGet);
        }

        if ((dirtyFlagsTmp & 0x3000000001L) != 0L) {
            PMDetailsModelView.setImageUrl(this.ivImageMultiple, detailsMulti2ndUrlGet);
        }

        // TextViewBindingAdapter.setText leaves the view untouched when the new text has the same
        // characters as the current text, so repeated passes with equal values do not reset the
        // view.
        if ((dirtyFlagsTmp & 0x3800000000L) != 0L) {
            TextViewBindingAdapter.setText(this.ivImageMultipleFrame, detailsMultiImgTextGet);
        }

        if ((dirtyFlagsTmp & 0x3020000000L) != 0L) {
            this.ivImageMultipleFrame.setVisibility(detailsMultiMoreVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3400000000L) != 0L) {
            this.ivPlayerCover.setVisibility(detailsVideoPlayerCoverVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000001000L) != 0L) {
            PMDetailsModelView.setPreviewUrl(this.ivPlayerCover, detailsVideoThumbnailGet);
        }

        // Five wrappers cover six views: btnComments and txtCommentCount share the comments
        // wrapper. Null locals here clear any listener left from an earlier model.
        if ((dirtyFlagsTmp & 0x3000000000L) != 0L) {
            this.linkLayout.setOnClickListener(detailsOnLinkPreviewClickAndroidViewViewOnClickListener);
            this.txtCommentCount.setOnClickListener(detailsOnClickCommentsAndroidViewViewOnClickListener);
            this.btnJoin.setOnClickListener(detailsOnClickJoinAndroidViewViewOnClickListener);
            this.btnComments.setOnClickListener(detailsOnClickCommentsAndroidViewViewOnClickListener);
            this.ivOption.setOnClickListener(detailsOnClickOptionAndroidViewViewOnClickListener);
            this.txtUsrName.setOnClickListener(detailsOnClickUserAndroidViewViewOnClickListener);
        }

        if ((dirtyFlagsTmp & 0x3000400000L) != 0L) {
            this.linkLayout.setVisibility(detailsLinkPreviewVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000000020L) != 0L) {
            this.layoutContent.setVisibility(detailsLayoutVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000020000L) != 0L) {
            this.layoutAudioPreview.setVisibility(detailsAudioPreviewVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000000002L) != 0L) {
            this.layoutMulti.setVisibility(detailsMultipleImageVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3100000000L) != 0L) {
            // Bit 32 or a model change; with no model the title becomes null and the view shows no
            // text.
            TextViewBindingAdapter.setText(this.txtTitle, detailsTitleGet);
        }

        if ((dirtyFlagsTmp & 0x3000000040L) != 0L) {
            // Puts the model's Drawable at the right end of the text and keeps the other compound
            // drawables; a null Drawable removes the right one.
            TextViewBindingAdapter.setDrawableRight(this.txtUserRating, detailsUserRatingGet);
        }

        if ((dirtyFlagsTmp & 0x3000000080L) != 0L) {
            TextViewBindingAdapter.setText(this.txtDate, detailsDateGet);
        }

        if ((dirtyFlagsTmp & 0x3000004000L) != 0L) {
            TextViewBindingAdapter.setText(this.txtDesc, detailsDescGet);
        }

        if ((dirtyFlagsTmp & 0x3000000010L) != 0L) {
            TextViewBindingAdapter.setText(this.txtJoinedCount, detailsJoinedCountGet);
        }

        if ((dirtyFlagsTmp & 0x3040000000L) != 0L) {
            TextViewBindingAdapter.setText(this.txtCommentCount, detailsCommentCountGet);
        }

        // btnJoin's enabled state (bit 33), label (bit 13) and visibility (bit 28) come from three
        // separate observables and update independently of each other.
        if ((dirtyFlagsTmp & 0x3200000000L) != 0L) {
            this.btnJoin.setEnabled(detailsJoinEnabledGet);
        }

        if ((dirtyFlagsTmp & 0x3000002000L) != 0L) {
            TextViewBindingAdapter.setText(this.btnJoin, detailsJoinButtonGet);
        }

        if ((dirtyFlagsTmp & 0x3010000000L) != 0L) {
            this.btnJoin.setVisibility(detailsJoinButtonVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3002000000L) != 0L) {
            this.progressLoading.setVisibility(detailsProgressVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3008000000L) != 0L) {
            // txtError's text (bit 27) and its visibility (bit 15) are separate slots, so the
            // message can change while the view stays hidden.
            TextViewBindingAdapter.setText(this.txtError, detailsErrorMsgGet);
        }

        if ((dirtyFlagsTmp & 0x3000008000L) != 0L) {
            this.txtError.setVisibility(detailsErrorVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3004000000L) != 0L) {
            this.ivOption.setVisibility(detailsOptionIconVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000040000L) != 0L) {
            this.frameLayoutMedia.setVisibility(detailsMdiaContainerVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000800000L) != 0L) {
            // Bit 23 only; multi1st and ivImageMultiple load from two different URL fields.
            PMDetailsModelView.setImageUrl(this.multi1st, detailsMulti1stUrlGet);
        }

        if ((dirtyFlagsTmp & 0x3000080000L) != 0L) {
            TextViewBindingAdapter.setText(this.txtFeedDesc, detailsLinkDescGet);
        }

        if ((dirtyFlagsTmp & 0x3080000000L) != 0L) {
            TextViewBindingAdapter.setText(this.txtFeedTitle, detailsLinkTitleGet);
        }

        if ((dirtyFlagsTmp & 0x3000000800L) != 0L) {
            TextViewBindingAdapter.setText(this.txtPreview, detailsVideoPreviewTextGet);
        }

        // txtPreview gets its text from bit 11 and its visibility from bit 2.
        if ((dirtyFlagsTmp & 0x3000000004L) != 0L) {
            this.txtPreview.setVisibility(detailsVideoPlayerTxtVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000010000L) != 0L) {
            // txtUsrName is written from three places: the drawable here (bit 16), the author text
            // (bit 24) and the user click listener.
            TextViewBindingAdapter.setDrawableRight(this.txtUsrName, detailsSrcGet);
        }

        if ((dirtyFlagsTmp & 0x3001000000L) != 0L) {
            TextViewBindingAdapter.setText(this.txtUsrName, detailsAuthorGet);
        }

        if ((dirtyFlagsTmp & 0x3000000400L) != 0L) {
            this.videoContainer.setVisibility(detailsVideoContainerVisibilityGet);
        }

        if ((dirtyFlagsTmp & 0x3000200000L) != 0L) {
            // Last write; every view written in this pass was matched by a bit taken in the
            // snapshot above.
            this.videoPlayer.setVisibility(detailsVideoPlayerVisibilityGet);
        }

    }

    /**
     * Uses the default DataBindingComponent registered with DataBindingUtil, which may be null.
     */
    @NonNull
    public static FragmentPmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and creates its binding. attachToRoot has the
     * LayoutInflater meaning; the cast throws if the returned binding is of another class.
     */
    @NonNull
    public static FragmentPmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPmDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pm_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind so the root tag is
     * checked the same way as for an existing view.
     */
    @NonNull
    public static FragmentPmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_pm_details, null, false), bindingComponent);
    }

    /**
     * Same tag check as the two-argument bind, using the default component.
     */
    @NonNull
    public static FragmentPmDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root whose tag equals the layout's marker string. Any other view, including
     * one with no tag, fails with a RuntimeException that names the tag it found. On success the
     * constructor maps the views and schedules the first full pass.
     */
    @NonNull
    public static FragmentPmDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_pm_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentPmDetailsBinding(bindingComponent, view);
        }
    }

    /**
     * Forwards clicks to the model's onClickJoin. setValue returns null for a null model, so the
     * caller ends up with no listener; otherwise it returns this instance, ready to pass to
     * setOnClickListener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private PMDetailsModelView value;

        public FragmentPmDetailsBinding.OnClickListenerImpl setValue(PMDetailsModelView value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Reads value at click time, so after a model switch the same registered listener reaches
         * the new model without being set on the view again.
         */
        public void onClick(View view) {
            this.value.onClickJoin(view);
        }
    }

    /**
     * Forwards clicks on txtUsrName to the model's onClickUser, with the same null-returning
     * setValue contract.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private PMDetailsModelView value;

        public FragmentPmDetailsBinding.OnClickListenerImpl1 setValue(PMDetailsModelView value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickUser(view);
        }
    }

    /**
     * Forwards clicks on ivOption to the model's onClickOption, with the same null-returning
     * setValue contract.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private PMDetailsModelView value;

        public FragmentPmDetailsBinding.OnClickListenerImpl2 setValue(PMDetailsModelView value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickOption(view);
        }
    }

    /**
     * Forwards clicks on linkLayout to the model's onLinkPreviewClick, with the same
     * null-returning setValue contract.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private PMDetailsModelView value;

        public FragmentPmDetailsBinding.OnClickListenerImpl3 setValue(PMDetailsModelView value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onLinkPreviewClick(view);
        }
    }

    /**
     * Forwards clicks on btnComments and txtCommentCount to the model's onClickComments; a single
     * instance serves both views.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private PMDetailsModelView value;

        public FragmentPmDetailsBinding.OnClickListenerImpl4 setValue(PMDetailsModelView value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickComments(view);
        }
    }
}
