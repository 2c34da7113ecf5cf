package androidx.databinding;

/**
 * DataBindingUtil instantiates this class by name. The data binding compiler normally writes it;
 * here it registers the app's hand-written mapper, which brings in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.GeneratedDataBinderMapper());
    }
}
