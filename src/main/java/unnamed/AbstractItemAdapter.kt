package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the list positions whose item it accepts; a [BaseDelegationAdapter] asks each of its
 * delegates in turn.
 */
abstract class AbstractItemAdapter<T> {
    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder)
}

/**
 * A list adapter whose rows are made by the first delegate that accepts their item.
 */
open class BaseDelegationAdapter<T : List<*>>(
    private val delegates: List<AbstractItemAdapter<T>>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: T? = null

    fun submitList(items: T) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val index = delegates.indexOfFirst { it.isForViewType(items!!, position) }
        check(index >= 0) { "No delegate for position $position" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[holder.itemViewType].bindViewHolder(items!!, position, holder)
    }
}

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindItem(item: T)
}

/**
 * A list adapter over items of one kind, each row inflated from [getLayoutId].
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {
    private val dataItems: MutableList<T> = mutableListOf()

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    abstract fun createViewHolder(view: View): VH

    /** The adapter's own list: its content changes with [setItems], the list stays the same. */
    fun getDataItems(): List<T> = dataItems

    fun setItems(items: MutableList<T>) {
        dataItems.clear()
        dataItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindItem(dataItems[position])
    }
}

/** A row that asks for space above it in the home list. */
interface HeaderView {
    fun getHeaderHeight(): Int
}
