package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import bd.com.uddom.R
import com.bumptech.glide.Glide

/**
 * A simple [Fragment] subclass showing a single banner image.
 */
class SingleHomeBannerFragment() : Fragment() {
    // The path travels in the arguments, so the fragment manager can recreate the page.
    constructor(imagePath: String) : this() {
        arguments = bundleOf("imagePath" to imagePath)
    }

    private val imagePath: String get() = requireArguments().getString("imagePath")!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_single_home_banner, container, false)
            // The load is bound to this fragment's lifecycle, so Glide cancels it when the
            // fragment is destroyed.
            Glide.with(this)
                .load(imagePath)
                .into(root.findViewById<ImageView>(R.id.image))
        // The path is logged at error level on every view creation.
        Log.e("imagepath ", imagePath )
        return root
    }
}
