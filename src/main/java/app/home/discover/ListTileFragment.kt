package app.home.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.prefs.ViewUtils
import app.resource.Resource
import app.resource.ResourceObserver
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface

/**
 * A tile that lists, under its title, the data that load() takes from the facility area: the rows
 * that adapterFor() gives, one under the other. The tile is hidden while it has no row to show.
 */
abstract class ListTileFragment<T> : BaseFragment<T>() {

    private var list: RecyclerView? = null

    /** The tile's data, from the facility area. */
    abstract fun load(area: FacilityAreaInterface, forceFetch: Boolean): LiveData<Resource<T>>

    /** The rows that show the data. */
    abstract fun adapterFor(data: T): RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        val header = TextView(requireContext())
        header.text = arguments?.getString("title").orEmpty()
        root.addView(header)
        list = RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        root.addView(list)
        ViewUtils.hide(root)
        return root
    }

    override fun fetchData(forceFetch: Boolean) {
        super.fetchData(forceFetch)
        getFacilityAreaInterface()?.let { load(it, forceFetch) }?.observe(viewLifecycleOwner, object : ResourceObserver<T>() {
            override fun onSuccess(data: T) {
                onDataLoaded(data)
            }
        })
    }

    override fun onDataLoaded(data: T) {
        super.onDataLoaded(data)
        val adapter = adapterFor(data)
        list?.adapter = adapter
        view?.let { if (adapter.itemCount == 0) ViewUtils.hide(it) else ViewUtils.show(it) }
    }

    /** One text row per item; a tap hands the item to onClick, when there is one. */
    protected fun <R> textRows(items: List<R>, text: (R) -> String, onClick: ((R) -> Unit)?): RecyclerView.Adapter<*> =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                (holder.itemView as TextView).text = text(item)
                holder.itemView.setOnClickListener(onClick?.let { { _: View -> it(item) } })
            }
        }

    companion object {
        /** The tile of the given type with its title. */
        fun <F : ListTileFragment<*>> withTitle(tile: F, title: String): F =
            tile.apply { arguments = Bundle().apply { putString("title", title) } }
    }
}
