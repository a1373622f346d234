package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mousiki.shared.domain.models.HomeEntry;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import stream.freemusicplayer.youtube.music.app.R;

/**
 * Delegate for the settings entry in the library's HomeEntry list. The row carries no data of its
 * own.
 */
public final class LibrarySettingsAdapter extends AbstractItemAdapter<List<? extends HomeEntry>> {
    @Override
    public boolean isForViewType(List<? extends HomeEntry> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof LibrarySettingsItem;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ItemInflater.inflate(parent, R.layout.item_library_settings);
        return new SettingsViewHolder(ItemLibrarySettingsBinding.bind(view));
    }

    @Override
    public void bindViewHolder(List<? extends HomeEntry> items, int position, RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast assumes the holder came from this adapter's createViewHolder. items and
        // position are not read because the row shows no item data.
        // The singleton action holds no per-item state, so one instance serves every bound button.
        ViewClickBinder.bindClick(((SettingsViewHolder) holder).getBinding().btnSettings, SettingsClickAction.INSTANCE);
    }

    private final class SettingsViewHolder extends RecyclerView.ViewHolder {
        private final ItemLibrarySettingsBinding binding;

        public SettingsViewHolder(ItemLibrarySettingsBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ItemLibrarySettingsBinding getBinding() {
            return this.binding;
        }
    }
}
