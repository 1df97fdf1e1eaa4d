package app.autocomplete.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsItemBinding

/** A row of the service search: the line's badge and its description. */
class ServiceViewHolder(val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.rootView)
