/*
 * Inflates a row of eight image slots and fills them in order from one of two favorite lists,
 * chosen by a config flag, giving each slot its thumbnail and a click handler. Items past the
 * eighth are skipped by getOrNull. Slots beyond the list's length get no image or listener.
 */
package com.dorvetor.videodownloader.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.databinding.ViewFavoritesBinding
import extensions.ClickUtils
import favorite.FavoriteLists
import favorite.FavoriteUI

class CustomFavoriteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val favoriteViews = ArrayList<AppCompatImageView>()

    var onItemClick: ((FavoriteUI.FavoriteType) -> Unit)? = null

    init {
        val binding = ViewFavoritesBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        favoriteViews.apply {
            add(binding.iv1)
            add(binding.iv2)
            add(binding.iv3)
            add(binding.iv4)
            add(binding.iv5)
            add(binding.iv6)
            add(binding.iv7)
            add(binding.iv8)
        }

        (if (ConfigManager.isFacebookEnabled()) FavoriteLists.extendedList else FavoriteLists.basicList).forEachIndexed { index, item ->
            favoriteViews.getOrNull(index)?.setImageResource(item.thumbnail)
            favoriteViews.getOrNull(index)?.setOnClickListener(ClickUtils.ClickListener {
                // onItemClick is read at click time, so it can be assigned after construction. A
                // click reports only the item's type.
                onItemClick?.invoke(item.type)
            })
        }
    }
}
