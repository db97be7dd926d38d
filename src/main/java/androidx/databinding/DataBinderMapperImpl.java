package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name in its static initialiser. It merges the app module's
 * mapper with the mappers that one collects (the base adapters, the grouped adapter library and the
 * dugui module).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galnodor.bem.DataBinderMapperImpl());
  }
}
