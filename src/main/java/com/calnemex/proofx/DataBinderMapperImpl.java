/*
 * Maps layout resource ids and root-view tags to the binding classes of this package's nineteen
 * layouts. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number
 * from 1 to 19, which getDataBinder switches on. The root view's tag must then equal the expected
 * string for that layout before the matching BindingImpl is built. getLayoutId goes the other way,
 * from tag string to resource id, through a separate lazily built map, and convertBrIdToString
 * resolves binding ids through another. Unknown ids and tags give null or 0 rather than throwing,
 * while a known layout whose root view has a missing or wrong tag throws.
 */
package com.calnemex.proofx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnemex.proofx.databinding.ActivityAppInfoBindingImpl;
import com.calnemex.proofx.databinding.ActivityBrandBindingImpl;
import com.calnemex.proofx.databinding.ActivityLanguageBindingImpl;
import com.calnemex.proofx.databinding.ActivityLaunchBindingImpl;
import com.calnemex.proofx.databinding.ActivityLoginBindingImpl;
import com.calnemex.proofx.databinding.ActivityMainBindingImpl;
import com.calnemex.proofx.databinding.ActivityModeBindingImpl;
import com.calnemex.proofx.databinding.ActivityNicknameBindingImpl;
import com.calnemex.proofx.databinding.ActivityProductBindingImpl;
import com.calnemex.proofx.databinding.ActivityResultBindingImpl;
import com.calnemex.proofx.databinding.ActivityRfidBindingImpl;
import com.calnemex.proofx.databinding.ActivityTestBindingImpl;
import com.calnemex.proofx.databinding.ActivityUpdatePasswordBindingImpl;
import com.calnemex.proofx.databinding.ActivityWebviewBindingImpl;
import com.calnemex.proofx.databinding.FragmentCollectBindingImpl;
import com.calnemex.proofx.databinding.FragmentHomeBindingImpl;
import com.calnemex.proofx.databinding.FragmentMineBindingImpl;
import com.calnemex.proofx.databinding.FragmentRecordBindingImpl;
import com.calnemex.proofx.databinding.PopPictureChooseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; every table is static and is filled once, when this class
 * or one of its holder classes is initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 19 and none is 0, because SparseIntArray.get returns 0 for
   * a missing key and getDataBinder treats 0 as a layout it does not own.
   */
  private static final int LAYOUT_ACTIVITYAPPINFO = 1;

  private static final int LAYOUT_ACTIVITYBRAND = 2;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 3;

  private static final int LAYOUT_ACTIVITYLAUNCH = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMODE = 7;

  private static final int LAYOUT_ACTIVITYNICKNAME = 8;

  private static final int LAYOUT_ACTIVITYPRODUCT = 9;

  private static final int LAYOUT_ACTIVITYRESULT = 10;

  private static final int LAYOUT_ACTIVITYRFID = 11;

  private static final int LAYOUT_ACTIVITYTEST = 12;

  private static final int LAYOUT_ACTIVITYUPDATEPASSWORD = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 14;

  private static final int LAYOUT_FRAGMENTCOLLECT = 15;

  private static final int LAYOUT_FRAGMENTHOME = 16;

  private static final int LAYOUT_FRAGMENTMINE = 17;

  private static final int LAYOUT_FRAGMENTRECORD = 18;

  private static final int LAYOUT_POPPICTURECHOOSE = 19;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants; the capacity of 19 matches
   * the puts below, so the array never has to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each put pairs one resource id with its local number. Adding a layout needs a new constant,
    // a put here, a switch case and a tag entry in InnerLayoutIdLookup, or one of the lookups will
    // miss it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_app_info, LAYOUT_ACTIVITYAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_brand, LAYOUT_ACTIVITYBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_mode, LAYOUT_ACTIVITYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_nickname, LAYOUT_ACTIVITYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_rfid, LAYOUT_ACTIVITYRFID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_update_password, LAYOUT_ACTIVITYUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.fragment_collect, LAYOUT_FRAGMENTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnemex.proofx.R.layout.pop_picture_choose, LAYOUT_POPPICTURECHOOSE);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.activity_login looks up to 5,
   * the switch picks LAYOUT_ACTIVITYLOGIN, and a tag of "layout/activity_login_0" yields a new
   * ActivityLoginBindingImpl on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table comes back as 0 and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of other layouts
      // never need a tag.
      final Object tag = view.getTag();
      // For a known layout, an untagged root view is treated as an error rather than a miss, so
      // this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases cover all 19 local numbers, so every positive value from the table ends in a
      // return or a throw inside the switch.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYAPPINFO: {
          // The tag must match exactly; a tag from another layout, or a tag object that is not a
          // String, fails equals and falls through to the throw below.
          if("layout/activity_app_info_0".equals(tag)) {
            return new ActivityAppInfoBindingImpl(component, view);
          }
          // The message carries the received tag, so the layout it actually came from can be read
          // from the exception.
          throw new IllegalArgumentException("The tag for activity_app_info is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBRAND: {
          if("layout/activity_brand_0".equals(tag)) {
            return new ActivityBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_brand is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLANGUAGE: {
          if("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLAUNCH: {
          if("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMODE: {
          if("layout/activity_mode_0".equals(tag)) {
            return new ActivityModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mode is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYNICKNAME: {
          if("layout/activity_nickname_0".equals(tag)) {
            return new ActivityNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nickname is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPRODUCT: {
          if("layout/activity_product_0".equals(tag)) {
            return new ActivityProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRESULT: {
          if("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRFID: {
          if("layout/activity_rfid_0".equals(tag)) {
            return new ActivityRfidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rfid is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYTEST: {
          if("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYUPDATEPASSWORD: {
          if("layout/activity_update_password_0".equals(tag)) {
            return new ActivityUpdatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCOLLECT: {
          if("layout/fragment_collect_0".equals(tag)) {
            return new FragmentCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collect is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTRECORD: {
          if("layout/fragment_record_0".equals(tag)) {
            return new FragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case LAYOUT_POPPICTURECHOOSE: {
          if("layout/pop_picture_choose_0".equals(tag)) {
            return new PopPictureChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_picture_choose is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the table.
    return null;
  }

  /**
   * Variant for several root views. It returns null when views is null or empty, and for a known
   * layout it still requires a tag on the first view, throwing if there is none. No path here
   * constructs a binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same rule applies as in the single-view variant: 0 means the layout is not one of this
    // mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id; for example,
   * "layout/fragment_home_0" gives R.layout.fragment_home.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and builds its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0; a found Integer is unboxed into the int result.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding id into its name. Only 0 is known, giving "_all"; SparseArray.get returns null
   * for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh base-adapters mapper from the
   * androidx data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it only on first use, so its table is built the first time
   * convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 matches BR._all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map, initialized on the first getLayoutId call. Its 19 keys are
   * the same strings getDataBinder compares against, so the two must be changed together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key is the exact tag that the matching switch case accepts, and each value is the
      // R.layout id; this is the inverse of the key side of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_app_info_0", com.calnemex.proofx.R.layout.activity_app_info);
      sKeys.put("layout/activity_brand_0", com.calnemex.proofx.R.layout.activity_brand);
      sKeys.put("layout/activity_language_0", com.calnemex.proofx.R.layout.activity_language);
      sKeys.put("layout/activity_launch_0", com.calnemex.proofx.R.layout.activity_launch);
      sKeys.put("layout/activity_login_0", com.calnemex.proofx.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.calnemex.proofx.R.layout.activity_main);
      sKeys.put("layout/activity_mode_0", com.calnemex.proofx.R.layout.activity_mode);
      sKeys.put("layout/activity_nickname_0", com.calnemex.proofx.R.layout.activity_nickname);
      sKeys.put("layout/activity_product_0", com.calnemex.proofx.R.layout.activity_product);
      sKeys.put("layout/activity_result_0", com.calnemex.proofx.R.layout.activity_result);
      sKeys.put("layout/activity_rfid_0", com.calnemex.proofx.R.layout.activity_rfid);
      sKeys.put("layout/activity_test_0", com.calnemex.proofx.R.layout.activity_test);
      sKeys.put("layout/activity_update_password_0", com.calnemex.proofx.R.layout.activity_update_password);
      sKeys.put("layout/activity_webview_0", com.calnemex.proofx.R.layout.activity_webview);
      sKeys.put("layout/fragment_collect_0", com.calnemex.proofx.R.layout.fragment_collect);
      sKeys.put("layout/fragment_home_0", com.calnemex.proofx.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.calnemex.proofx.R.layout.fragment_mine);
      sKeys.put("layout/fragment_record_0", com.calnemex.proofx.R.layout.fragment_record);
      sKeys.put("layout/pop_picture_choose_0", com.calnemex.proofx.R.layout.pop_picture_choose);
    }
  }
}
