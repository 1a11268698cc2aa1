/*
 * Data-binding mapper for a module with no binding layouts of its own. Its layout and tag tables
 * are empty, so its lookups give null or 0. It lists one dependency, the base-adapters mapper,
 * which it returns from collectDependencies.
 */
package com.dalridex.pardis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Created with capacity 0 and never filled in this class.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The table is empty, so localizedLayoutId is 0 for every id. The tag check is skipped,
        // and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag returns 0 before the lookup. The map as built here is empty, so any other tag
    // also gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
       // A null or empty array returns null before views[0] is read.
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

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all". Any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
