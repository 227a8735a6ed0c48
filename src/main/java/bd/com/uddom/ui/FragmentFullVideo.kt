package bd.com.uddom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import bd.com.uddom.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class FragmentFullVideo : Fragment() {

    lateinit var mVideo: String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_full_video, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // toString() turns a missing "vid" argument into the text "null". That text has no "?v=",
        // so it takes the invalid-URL branch.
        mVideo = requireArguments().getString("vid").toString()

        // the video id is the part after "?v=" in the link
        var parsed = mVideo.split("?v=")

        // Example: "…watch?v=abc&t=30" splits into ["…watch", "abc&t=30"], and "abc" is loaded.
        // Only the text after the first "?v=" and before any "&" or second "?v=" is used.
        if (parsed.size > 1) {
            // Registering the view as an observer ties the player to this view's lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view))

            requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view)
                .getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                        // 0F starts playback from the beginning.
                        youTubePlayer.loadVideo(parsed[1].substringBefore("&"), 0F)
                    }
                })
        }else{
            Toast.makeText(requireContext(),"Url not valid",Toast.LENGTH_SHORT).show()
            requireActivity().onBackPressed()
        }

    }

}
