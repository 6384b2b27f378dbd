package net.brararix.wortsuchesprachen.android.wordsearch.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * Plays short raw sounds through one SoundPool. A sound is loaded on its first play and played as
 * soon as the load completes; later plays reuse the loaded sample.
 */
object SoundPlayer {

    private var soundPool: SoundPool? = null
    private val soundIds = HashMap<Int, Int>()
    private val loaded = HashSet<Int>()

    fun initSounds(context: Context) {
        if (soundPool != null) {
            return
        }
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val pool = SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attributes).build()
        pool.setOnLoadCompleteListener { sp, sampleId, status ->
            if (status == 0) {
                loaded.add(sampleId)
                sp.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
        }
        soundPool = pool
    }

    fun playSound(context: Context, resId: Int) {
        initSounds(context)
        val pool = soundPool ?: return
        val sampleId = soundIds[resId]
        if (sampleId == null) {
            soundIds[resId] = pool.load(context.applicationContext, resId, 1)
        } else if (loaded.contains(sampleId)) {
            pool.play(sampleId, 1f, 1f, 1, 0, 1f)
        }
    }
}
