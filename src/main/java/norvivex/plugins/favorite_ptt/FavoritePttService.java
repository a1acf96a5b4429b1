/*
 * Passes each call straight to `FavoritePttSettings`, fetched from `NorvivexDC.SETTINGS` once when
 * the service is built. Download hands tiles to a consumer, and one set overload also reports
 * success through a `Runnable` and failure through a `String` consumer.
 */
package norvivex.plugins.favorite_ptt;

import java.util.List;
import java.util.function.Consumer;

import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.favorite_ptt.settings.FavoritePttSettings;

public class FavoritePttService {

    private final FavoritePttSettings favoritePttSettings = NorvivexDC.SETTINGS.getSettings(FavoritePttSettings.class);

    public void downloadFavoritePtts(final Consumer<List<FavoritePtt>> consumer) {
        favoritePttSettings.download(consumer);
    }

    public List<FavoritePtt> getFavoritePtts() {
        return favoritePttSettings.get();
    }

    public void setFavoritePtts(List<FavoritePtt> favoritePtts) {
        favoritePttSettings.set(favoritePtts);
    }

    public void setFavoritePtts(List<FavoritePtt> favoritePtts, Runnable onSaved, Consumer<String> onFailed) {
        favoritePttSettings.set(favoritePtts, onSaved, onFailed);
    }
}
