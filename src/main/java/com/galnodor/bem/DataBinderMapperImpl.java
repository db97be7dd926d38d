/*
 * Maps the module's nine layout resources to their binding classes for the data binding library.
 * getDataBinder turns a layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the expected "layout/<name>_0" string and constructs the
 * matching binding. getLayoutId goes the other way, from tag string to layout id, through
 * InnerLayoutIdLookup. The two tables and the switch must list the same layouts and tags, or a
 * layout either yields null or is rejected for an invalid tag.
 */
package com.galnodor.bem;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnodor.bem.databinding.ActivityIndexBindingImpl;
import com.galnodor.bem.databinding.ActivityLogin2BindingImpl;
import com.galnodor.bem.databinding.ActivityLoginPhoneBindingImpl;
import com.galnodor.bem.databinding.ActivityLoginPwdBindingImpl;
import com.galnodor.bem.databinding.ActivityLoginStep1BindingImpl;
import com.galnodor.bem.databinding.ActivityLoginStep2BindingImpl;
import com.galnodor.bem.databinding.ActivityLoginStep3BindingImpl;
import com.galnodor.bem.databinding.ActivityUpdateAppBindingImpl;
import com.galnodor.bem.databinding.DialogRedEnvelopeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not in this table.
   */
  private static final int LAYOUT_ACTIVITYINDEX = 1;

  private static final int LAYOUT_ACTIVITYLOGIN2 = 2;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 3;

  private static final int LAYOUT_ACTIVITYLOGINPWD = 4;

  private static final int LAYOUT_ACTIVITYLOGINSTEP1 = 5;

  private static final int LAYOUT_ACTIVITYLOGINSTEP2 = 6;

  private static final int LAYOUT_ACTIVITYLOGINSTEP3 = 7;

  private static final int LAYOUT_ACTIVITYUPDATEAPP = 8;

  private static final int LAYOUT_DIALOGREDENVELOPEITEM = 9;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ codes; the capacity 9 matches the nine entries
   * put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnodor.bem.R.layout.activity_index, LAYOUT_ACTIVITYINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnodor.bem.R.layout.activity_login2, LAYOUT_ACTIVITYLOGIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnodor.bem.R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnodor.bem.R.layout.activity_login_pwd, LAYOUT_ACTIVITYLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnodor.bem.R.layout.activity_login_step1, LAYOUT_ACTIVITYLOGINSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnodor.bem.R.layout.activity_login_step2, LAYOUT_ACTIVITYLOGINSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnodor.bem.R.layout.activity_login_step3, LAYOUT_ACTIVITYLOGINSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnodor.bem.R.layout.activity_update_app, LAYOUT_ACTIVITYUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galnodor.bem.R.layout.dialog_red_envelope_item, LAYOUT_DIALOGREDENVELOPEITEM);
  }

  /**
   * Returns null for a layout id outside the table. For a known layout a null tag throws
   * RuntimeException, and a wrong tag throws IllegalArgumentException instead of falling back; for
   * example, "layout/activity_login2" without the _0 suffix is rejected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals on the tag object, so a tag that is not a String with
      // exactly this text never matches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINDEX: {
          if ("layout/activity_index_0".equals(tag)) {
            return new ActivityIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN2: {
          if ("layout/activity_login2_0".equals(tag)) {
            return new ActivityLogin2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPHONE: {
          if ("layout/activity_login_phone_0".equals(tag)) {
            return new ActivityLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPWD: {
          if ("layout/activity_login_pwd_0".equals(tag)) {
            return new ActivityLoginPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSTEP1: {
          if ("layout/activity_login_step1_0".equals(tag)) {
            return new ActivityLoginStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSTEP2: {
          if ("layout/activity_login_step2_0".equals(tag)) {
            return new ActivityLoginStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSTEP3: {
          if ("layout/activity_login_step3_0".equals(tag)) {
            return new ActivityLoginStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEAPP: {
          if ("layout/activity_update_app_0".equals(tag)) {
            return new ActivityUpdateAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDENVELOPEITEM: {
          if ("layout/dialog_red_envelope_item_0".equals(tag)) {
            return new DialogRedEnvelopeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelope_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Every path ends in null, tagged or not; the only other effect is the exception for an untagged
   * first view of a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: "layout/activity_index_0" yields R.layout.activity_index, while a
   * null or unknown tag yields 0, because the map's null is turned into 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for a binding id; 0 gives "_all" and any other id gives null from
   * SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of three mapper instances on each call; the capacity 3 matches them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    result.add(new com.galnodor.dugui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds one entry, matching BR._all, the only id BR declares.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * As a nested static class, its table is filled only when getLayoutId first reads sKeys; its
   * tags must match the strings compared in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_index_0", com.galnodor.bem.R.layout.activity_index);
      sKeys.put("layout/activity_login2_0", com.galnodor.bem.R.layout.activity_login2);
      sKeys.put("layout/activity_login_phone_0", com.galnodor.bem.R.layout.activity_login_phone);
      sKeys.put("layout/activity_login_pwd_0", com.galnodor.bem.R.layout.activity_login_pwd);
      sKeys.put("layout/activity_login_step1_0", com.galnodor.bem.R.layout.activity_login_step1);
      sKeys.put("layout/activity_login_step2_0", com.galnodor.bem.R.layout.activity_login_step2);
      sKeys.put("layout/activity_login_step3_0", com.galnodor.bem.R.layout.activity_login_step3);
      sKeys.put("layout/activity_update_app_0", com.galnodor.bem.R.layout.activity_update_app);
      sKeys.put("layout/dialog_red_envelope_item_0", com.galnodor.bem.R.layout.dialog_red_envelope_item);
    }
  }
}
