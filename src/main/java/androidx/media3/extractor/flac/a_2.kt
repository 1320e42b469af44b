/*
 * Lets one class stand in for many single-method callbacks. The integer selector is fixed per
 * instance, and each overridden method switches on it to pick a static delegate, passing its
 * arguments through unchanged. The same instance can act as an extractor factory, an ID3 frame
 * predicate, a function, a component registration, or an error or failure callback. Only the
 * selector values listed in a given method reach a dedicated branch; every other value falls to
 * that method's else branch. The three ExtractorsFactory members that take parameters do not
 * switch at all and hand this instance to the c_2 helpers.
 */
package androidx.media3.extractor.flac

import android.net.Uri
import androidx.arch.core.util.Function
import androidx.media3.common.text.Cue
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.flv.FlvExtractor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mkv.MatroskaExtractor
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.ogg.OggExtractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.CuesWithTimingSubtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.Ac3Extractor
import androidx.media3.extractor.ts.Ac4Extractor
import androidx.media3.extractor.ts.AdtsExtractor
import androidx.media3.extractor.ts.PsExtractor
import androidx.media3.extractor.ts.TsExtractor
import androidx.media3.extractor.wav.WavExtractor
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.PreferenceUtils
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.storage.b
import com.google.firebase.storage.n_2
import errors.ErrorCallback
import failures.FailureCallback
import listeners.ListenerAdapter
import registration.ComponentRegistration
import registry.ComponentLookup
import transforms.Transformer
import util.Checks

/**
 * Shared implementation of several single-method callbacks; [a] selects which one
 * this instance performs.
 */
public class a_2(public val a: Int) : ExtractorsFactory, Id3Decoder.FramePredicate, Transformer, Function<Any?, Any?>, n_2, ComponentRegistration, FailureCallback, ErrorCallback {
  /**
   * Maps the selector to one extractor's static creator. Selectors not listed here, including
   * values used by other interfaces, fall through to the WAV branch, so a_2(2).createExtractors()
   * returns whatever WavExtractor.a() returns.
   */
  public override fun createExtractors(): Array<Extractor> {
    when (a) {
      0 -> {
        return FlacExtractor.a()
      }

      1 -> {
        return FlvExtractor.a()
      }

      3 -> {
        return MatroskaExtractor.b()
      }

      4 -> {
        return Mp3Extractor.a()
      }

      6 -> {
        return FragmentedMp4Extractor.b()
      }

      8 -> {
        return Mp4Extractor.c()
      }

      9 -> {
        return OggExtractor.a()
      }

      12 -> {
        return Ac3Extractor.a()
      }

      13 -> {
        return Ac4Extractor.a()
      }

      14 -> {
        return AdtsExtractor.a()
      }

      15 -> {
        return PsExtractor.a()
      }

      16 -> {
        return TsExtractor.a()
      }

      else -> {
        return WavExtractor.a()
      }
    }
  }

  /**
   * Ignores the exception, so this instance reports nothing as an ErrorCallback, whatever its
   * selector.
   */
  public override fun onError(exception: Exception) {
  }

  /**
   * Selector 2 passes the five values to Id3Decoder.a; every other selector uses Mp3Extractor.b.
   * The arguments keep the same order in both cases.
   */
  public override fun evaluate(
    i1: Int,
    i2: Int,
    i3: Int,
    i4: Int,
    i5: Int,
  ): Boolean {
    when (a) {
      2 -> {
        return Id3Decoder.a(i1, i2, i3, i4, i5)
      }

      else -> {
        return Mp3Extractor.b(i1, i2, i3, i4, i5)
      }
    }
  }

  /**
   * Only selector 20 is handled. There the target must be a ListenerAdapter, or the cast throws
   * ClassCastException, and its callback receives the value. Any other selector passes the target
   * to Checks.fail and then throws, so that path never returns normally.
   */
  public override fun a(target: Any?, value: b) {
    when (a) {
      20 -> {
        val callback = (target as ListenerAdapter).callback
        callback.invoke(value)
      }

      else -> {
        Checks.fail(target)
        throw NullPointerException()
      }
    }
  }

  /**
   * Casts the input to the type the selected delegate expects, and a mismatched input throws
   * ClassCastException rather than returning null. Selector 10 needs a non-null Cue, while the
   * other branches accept null through their nullable casts.
   */
  public override fun apply(input: Any?): Any? {
    when (a) {
      7 -> {
        return Mp4Extractor.a(input as Track?)
      }

      10 -> {
        return (input as Cue).toSerializableBundle()
      }

      11 -> {
        return CuesWithTimingSubtitle.a(input as CuesWithTiming?)
      }

      18 -> {
        return WorkSpec.a(input as MutableList<*>?)
      }

      else -> {
        return PreferenceUtils.a(input as Long?)
      }
    }
  }

  /**
   * Passes this instance, the URI and the header map to c_2.a, so the result depends on that
   * helper rather than on a branch here.
   */
  public override fun createExtractors(uri: Uri, map: MutableMap<String, MutableList<String>>) : Array<Extractor> {
    return androidx.media3.extractor.c_2.a(this, uri, map)
  }

  /**
   * Chooses the registrar factory by selector. Selectors 23, 24 and 25 call three different
   * TransportRegistrar methods, and any selector not listed falls back to
   * FirebaseInstallationsRegistrar.
   */
  public override fun registerComponents(component: ComponentLookup): Any? {
    when (a) {
      22 -> {
        return DatabaseRegistrar.a(component)
      }

      23 -> {
        return TransportRegistrar.c(component)
      }

      24 -> {
        return TransportRegistrar.b(component)
      }

      25 -> {
        return TransportRegistrar.a(component)
      }

      28 -> {
        return FirestoreRegistrar.a(component)
      }

      else -> {
        return FirebaseInstallationsRegistrar.a(component)
      }
    }
  }

  /**
   * Forwards this instance and the flag to c_2.b without consulting the selector.
   */
  public override fun experimentalSetTextTrackTranscodingEnabled(textTrackTranscodingEnabled: Boolean) : ExtractorsFactory {
    return androidx.media3.extractor.c_2.b(this, textTrackTranscodingEnabled)
  }

  /**
   * Forwards this instance and the factory to c_2.c, again with no selector check.
   */
  public override fun setSubtitleParserFactory(factory: SubtitleParser.Factory) : ExtractorsFactory {
    return androidx.media3.extractor.c_2.c(this, factory)
  }
}
