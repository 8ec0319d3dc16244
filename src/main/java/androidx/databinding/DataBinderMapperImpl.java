package androidx.databinding;

/**
 * What the data binding compiler generates: the mapper that DataBindingUtil loads, joined to the
 * app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorlatec.jpgtopngconvertor.DataBinderMapperImpl());
    }
}
