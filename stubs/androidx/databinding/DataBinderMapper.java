// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime; not served): the members the module mappers override.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a layout id to its generated binding class; a module mapper answers null for layouts it does not own. */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  /** Mappers of the modules this one depends on, asked in turn for layouts this one does not know. */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
