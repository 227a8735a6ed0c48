package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name, as the data binding compiler writes it: it merges this
 * app's mapper, which in turn brings in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new bd.com.uddom.DataBinderMapperImpl());
  }
}
