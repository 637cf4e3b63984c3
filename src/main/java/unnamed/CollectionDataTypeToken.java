package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Supplies the Map<String, String> type that onCollectionDataLoaded passes to JsonUtils.fromJson.
 */
public class CollectionDataTypeToken extends TypeToken<Map<String, String>> {
    public final CollectionDataCache this$0;

    public CollectionDataTypeToken(CollectionDataCache collectionDataCache) {
        this.this$0 = collectionDataCache;
    }
}
