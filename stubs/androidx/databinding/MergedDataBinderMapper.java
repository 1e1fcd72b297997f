// Stand-in for androidx.databinding.MergedDataBinderMapper (databinding-runtime; not served).
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Asks each added mapper, and the mappers it depends on, in turn; the first binding found wins. */
public class MergedDataBinderMapper extends DataBinderMapper {
  private final Set<Class<? extends DataBinderMapper>> existingMappers = new HashSet<>();
  private final List<DataBinderMapper> mappers = new ArrayList<>();
  private final List<String> featureBindingMappers = new ArrayList<>();

  public void addMapper(DataBinderMapper mapper) {
    if (existingMappers.add(mapper.getClass())) {
      mappers.add(mapper);
      for (DataBinderMapper dependency : mapper.collectDependencies()) {
        addMapper(dependency);
      }
    }
  }

  /** A mapper named by class, added the first time a lookup misses if the class is present. */
  protected void addMapper(String featureMapper) {
    featureBindingMappers.add(featureMapper);
  }

  private boolean loadFeatures() {
    boolean found = false;
    for (String name : new ArrayList<>(featureBindingMappers)) {
      try {
        // A name whose class is absent or cannot be built is skipped here without a log line,
        // whereas the data-binding runtime's own version logs an error for it.
        Class<?> mapperClass = Class.forName(name);
        if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
          addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
          featureBindingMappers.remove(name);
          found = true;
        }
      } catch (ReflectiveOperationException ignored) {
        // not in this build
      }
    }
    return found;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    return loadFeatures() ? getDataBinder(bindingComponent, view, layoutId) : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    for (DataBinderMapper mapper : mappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (result != null) {
        return result;
      }
    }
    return loadFeatures() ? getDataBinder(bindingComponent, views, layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mappers) {
      int result = mapper.getLayoutId(tag);
      if (result != 0) {
        return result;
      }
    }
    return loadFeatures() ? getLayoutId(tag) : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mappers) {
      String result = mapper.convertBrIdToString(id);
      if (result != null) {
        return result;
      }
    }
    return loadFeatures() ? convertBrIdToString(id) : null;
  }
}
