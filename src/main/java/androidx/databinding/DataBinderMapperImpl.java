package androidx.databinding;

/**
 * The mapper DataBindingUtil creates in its static initializer. It merges the app's own mapper,
 * which in turn lists the library modules' mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelratra.android.DataBinderMapperImpl());
  }
}
