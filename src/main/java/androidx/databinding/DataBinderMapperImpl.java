package androidx.databinding;

/**
 * The per-app mapper that DataBindingUtil loads. It merges this app's mapper, which in turn pulls
 * in the mappers of its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calnemex.proofx.DataBinderMapperImpl());
  }
}
