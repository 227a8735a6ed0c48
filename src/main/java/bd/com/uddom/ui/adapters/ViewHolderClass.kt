/*
 * A view holder with no fields of its own; adapters read views through itemView.
 */
package bd.com.uddom.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderClass(view: View) : RecyclerView.ViewHolder(view)
