// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates for the app (not served).
package androidx.databinding;

/** The app's mapper: the modules' mappers that use data binding. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.zenvetia.yiyunguess.app_yiyun_native.DataBinderMapperImpl");
    addMapper("com.zenvetia.module.core.DataBinderMapperImpl");
  }
}
