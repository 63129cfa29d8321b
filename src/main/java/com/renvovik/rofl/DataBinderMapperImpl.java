/*
 * Answers the data binding runtime's lookups for the app's 17 bound layouts. getDataBinder maps a
 * layout resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local number, checks the root view's
 * tag against that layout's expected tag and constructs its binding; getLayoutId maps a tag back
 * to the resource id, and convertBrIdToString maps a BR number back to its name. The two layout
 * tables list the same layouts with the same tag strings, so adding a layout means an entry in
 * each plus a case in the switch. collectDependencies returns the base adapters mapper as the only
 * dependency.
 */
package com.renvovik.rofl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvovik.rofl.databinding.ActivityForgotBindingImpl;
import com.renvovik.rofl.databinding.ActivityLoginBindingImpl;
import com.renvovik.rofl.databinding.ActivityMainBindingImpl;
import com.renvovik.rofl.databinding.ActivityRegisterBindingImpl;
import com.renvovik.rofl.databinding.FragmentChangePasswordBindingImpl;
import com.renvovik.rofl.databinding.FragmentComedianProfileBindingImpl;
import com.renvovik.rofl.databinding.FragmentContactBindingImpl;
import com.renvovik.rofl.databinding.FragmentEditProfileBindingImpl;
import com.renvovik.rofl.databinding.FragmentFavoriteBindingImpl;
import com.renvovik.rofl.databinding.FragmentHomeBindingImpl;
import com.renvovik.rofl.databinding.FragmentLiveBindingImpl;
import com.renvovik.rofl.databinding.FragmentPromiseBindingImpl;
import com.renvovik.rofl.databinding.FragmentPublisherDetailBindingImpl;
import com.renvovik.rofl.databinding.FragmentSearchBindingImpl;
import com.renvovik.rofl.databinding.FragmentSettingBindingImpl;
import com.renvovik.rofl.databinding.FragmentShopWebBindingImpl;
import com.renvovik.rofl.databinding.FragmentVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each bound layout to its binding class. A layout's root must carry the tag
 * layout/<name>_0, or getDataBinder refuses it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYFORGOT = 1;
  private static final int LAYOUT_ACTIVITYLOGIN = 2;
  private static final int LAYOUT_ACTIVITYMAIN = 3;
  private static final int LAYOUT_ACTIVITYREGISTER = 4;
  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 5;
  private static final int LAYOUT_FRAGMENTCOMEDIANPROFILE = 6;
  private static final int LAYOUT_FRAGMENTCONTACT = 7;
  private static final int LAYOUT_FRAGMENTEDITPROFILE = 8;
  private static final int LAYOUT_FRAGMENTFAVORITE = 9;
  private static final int LAYOUT_FRAGMENTHOME = 10;
  private static final int LAYOUT_FRAGMENTLIVE = 11;
  private static final int LAYOUT_FRAGMENTPROMISE = 12;
  private static final int LAYOUT_FRAGMENTPUBLISHERDETAIL = 13;
  private static final int LAYOUT_FRAGMENTSEARCH = 14;
  private static final int LAYOUT_FRAGMENTSETTING = 15;
  private static final int LAYOUT_FRAGMENTSHOPWEB = 16;
  private static final int LAYOUT_FRAGMENTVIDEO = 17;

  /**
   * Sized for the 17 layouts and filled once in the static block below, when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each put pairs an R.layout id with its local number; the ids are the checked-in R constants
    // that the build script compares with the values aapt assigns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.activity_forgot, LAYOUT_ACTIVITYFORGOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_comedian_profile, LAYOUT_FRAGMENTCOMEDIANPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_promise, LAYOUT_FRAGMENTPROMISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_publisher_detail, LAYOUT_FRAGMENTPUBLISHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_shop_web, LAYOUT_FRAGMENTSHOPWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renvovik.rofl.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put above, such as a layout from a library, yields 0 and fails the check below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a listed layout the root view's tag is required: a null tag throws RuntimeException,
      // and any tag other than the expected one throws IllegalArgumentException naming what was
      // received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 17 has a case and each case returns or throws, so the null at
      // the end is reached only for layout ids missing from the table.
      switch(localizedLayoutId) {
        // The tag is compared with equals against a string, so only a String tag of exactly
        // layout/activity_forgot_0 yields ActivityForgotBindingImpl; layout/activity_forgot_1 or a
        // non-String tag is rejected.
        case  LAYOUT_ACTIVITYFORGOT: {
          if ("layout/activity_forgot_0".equals(tag)) {
            return new ActivityForgotBindingImpl(component, view);
          }
          // The message names the layout and the tag received, so a failure shows which root view
          // carried the wrong tag.
          throw new IllegalArgumentException("The tag for activity_forgot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMEDIANPROFILE: {
          if ("layout/fragment_comedian_profile_0".equals(tag)) {
            return new FragmentComedianProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comedian_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITE: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FragmentFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMISE: {
          if ("layout/fragment_promise_0".equals(tag)) {
            return new FragmentPromiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLISHERDETAIL: {
          if ("layout/fragment_publisher_detail_0".equals(tag)) {
            return new FragmentPublisherDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publisher_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPWEB: {
          if ("layout/fragment_shop_web_0".equals(tag)) {
            return new FragmentShopWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for every layout, the listed ones included, so a call with an array of root views
   * never gets a binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so none binds several root views.
    return null;
  }

  /**
   * Inverse of the tag check above: layout/fragment_home_0 gives R.layout.fragment_home, while a
   * null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is checked before unboxing, so an unknown tag returns 0 rather than throwing
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a BR number in InnerBrLookup: 12 gives viewModel and 0 gives _all, while
   * SparseArray.get returns null for a number with no entry, such as 13.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and a new base adapters mapper are created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in nested classes, which Java initializes on first access, so these tables are filled
   * when convertBrIdToString or getLayoutId first reads them rather than when this mapper class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys and names mirror the BR constants 0 to 12 one for one; a BR field added without an
     * entry here converts to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "city");
      sKeys.put(2, "confirmPassword");
      sKeys.put(3, "currentPassword");
      sKeys.put(4, "description");
      sKeys.put(5, "email");
      sKeys.put(6, "newPassword");
      sKeys.put(7, "password");
      sKeys.put(8, "searchText");
      sKeys.put(9, "subject");
      sKeys.put(10, "suggestName");
      sKeys.put(11, "username");
      sKeys.put(12, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder accepts, each mapped to the R.layout id of its
     * layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_forgot_0", com.renvovik.rofl.R.layout.activity_forgot);
      sKeys.put("layout/activity_login_0", com.renvovik.rofl.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.renvovik.rofl.R.layout.activity_main);
      sKeys.put("layout/activity_register_0", com.renvovik.rofl.R.layout.activity_register);
      sKeys.put("layout/fragment_change_password_0", com.renvovik.rofl.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_comedian_profile_0", com.renvovik.rofl.R.layout.fragment_comedian_profile);
      sKeys.put("layout/fragment_contact_0", com.renvovik.rofl.R.layout.fragment_contact);
      sKeys.put("layout/fragment_edit_profile_0", com.renvovik.rofl.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_favorite_0", com.renvovik.rofl.R.layout.fragment_favorite);
      sKeys.put("layout/fragment_home_0", com.renvovik.rofl.R.layout.fragment_home);
      sKeys.put("layout/fragment_live_0", com.renvovik.rofl.R.layout.fragment_live);
      sKeys.put("layout/fragment_promise_0", com.renvovik.rofl.R.layout.fragment_promise);
      sKeys.put("layout/fragment_publisher_detail_0", com.renvovik.rofl.R.layout.fragment_publisher_detail);
      sKeys.put("layout/fragment_search_0", com.renvovik.rofl.R.layout.fragment_search);
      sKeys.put("layout/fragment_setting_0", com.renvovik.rofl.R.layout.fragment_setting);
      sKeys.put("layout/fragment_shop_web_0", com.renvovik.rofl.R.layout.fragment_shop_web);
      sKeys.put("layout/fragment_video_0", com.renvovik.rofl.R.layout.fragment_video);
    }
  }
}
