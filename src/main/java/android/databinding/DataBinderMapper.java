/*
 * Maps layout resource ids and root view tags to the binding classes of this app's data-bound
 * layouts, and maps variable ids back to their names. getDataBinder switches on a layout id and
 * passes the view to the matching binding's bind method, which checks the view's tag itself.
 * getLayoutId turns a tag such as "layout/fragment_listing_0" into that layout's id. Unknown
 * layout ids give null, and unknown or null tags give 0.
 */
package android.databinding;

import android.view.View;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.ActivityPmDetailsBinding;
import com.dradalio.governeye.databinding.ActivityProtestMarchBinding;
import com.dradalio.governeye.databinding.FragmentCreateProtestBinding;
import com.dradalio.governeye.databinding.FragmentListingBinding;
import com.dradalio.governeye.databinding.FragmentPmBottomsheetBinding;
import com.dradalio.governeye.databinding.FragmentPmCategoryListingBinding;
import com.dradalio.governeye.databinding.FragmentPmDetailsBinding;
import com.dradalio.governeye.databinding.ItemPmOptionMenuBinding;
import com.dradalio.governeye.databinding.ItemProtestMarchBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Nine layouts are handled. Each bind call throws a RuntimeException when the view's tag isn't
     * that layout's "layout/<name>_0" tag, as FragmentListingBinding.bind shows.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_pm_details:
                return ActivityPmDetailsBinding.bind(view, bindingComponent);
            case R.layout.activity_protest_march:
                return ActivityProtestMarchBinding.bind(view, bindingComponent);
            case R.layout.fragment_create_protest:
                return FragmentCreateProtestBinding.bind(view, bindingComponent);
            case R.layout.fragment_listing:
                return FragmentListingBinding.bind(view, bindingComponent);
            case R.layout.fragment_pm_bottomsheet:
                return FragmentPmBottomsheetBinding.bind(view, bindingComponent);
            case R.layout.fragment_pm_category_listing:
                return FragmentPmCategoryListingBinding.bind(view, bindingComponent);
            case R.layout.fragment_pm_details:
                return FragmentPmDetailsBinding.bind(view, bindingComponent);
            case R.layout.item_pm_option_menu:
                return ItemPmOptionMenuBinding.bind(view, bindingComponent);
            case R.layout.item_protest_march:
                return ItemProtestMarchBinding.bind(view, bindingComponent);
        }
        // Any layout id outside the nine cases ends here with no binding.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The array form returns null for every layout id and view array.
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag is answered before hashCode, which would otherwise throw a
            // NullPointerException.
            return 0;
        }
        // The switch on the hash first narrows the tag to one candidate. The equals check in each
        // case then rejects any other string that shares that hash, and that string falls through
        // to 0.
        final int code = tag.hashCode();
        switch (code) {
            case -861851716: {
                if (tag.equals("layout/activity_pm_details_0")) {
                    return R.layout.activity_pm_details;
                }
                break;
            }
            case -614195255: {
                if (tag.equals("layout/activity_protest_march_0")) {
                    return R.layout.activity_protest_march;
                }
                break;
            }
            case -1260918633: {
                if (tag.equals("layout/fragment_create_protest_0")) {
                    return R.layout.fragment_create_protest;
                }
                break;
            }
            case 1730654475: {
                if (tag.equals("layout/fragment_listing_0")) {
                    return R.layout.fragment_listing;
                }
                break;
            }
            case -878049939: {
                if (tag.equals("layout/fragment_pm_bottomsheet_0")) {
                    return R.layout.fragment_pm_bottomsheet;
                }
                break;
            }
            case 1800316812: {
                if (tag.equals("layout/fragment_pm_category_listing_0")) {
                    return R.layout.fragment_pm_category_listing;
                }
                break;
            }
            case -258551269: {
                if (tag.equals("layout/fragment_pm_details_0")) {
                    return R.layout.fragment_pm_details;
                }
                break;
            }
            case 1731366943: {
                if (tag.equals("layout/item_pm_option_menu_0")) {
                    return R.layout.item_pm_option_menu;
                }
                break;
            }
            case -790918579: {
                if (tag.equals("layout/item_protest_march_0")) {
                    return R.layout.item_protest_march;
                }
                break;
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // The bounds check turns negative ids and ids past the table into null instead of an
        // ArrayIndexOutOfBoundsException. For example, 5 gives "pmListing", the id that
        // FragmentListingBinding.setVariable accepts.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Names are indexed by variable id. Index 0, "_all", is the fieldId that
     * FragmentListingBinding.onChangeField accepts, and index 2, "details", is the id
     * FragmentPmBottomsheetBinding accepts. The order has to match the literal ids those bindings
     * compare against.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
                "_all",
                "desc",
                "details",
                "pmCategory",
                "pmCreate",
                "pmListing",
                "pmOption",
                "protestMarch",
                "title"};
    }
}
