/*
 * Configures Fresco and starts it for the application.
 */
package startup

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig

/** Starts the image SDK that the layouts' SimpleDraweeViews need (Fresco, without its native pipeline). */
object StartupHelper {
    fun init(application: Application) {
        val config = ImagePipelineConfig.newBuilder(application)
        // Native code is switched off both here and through the last argument to initialize; the
        // null argument leaves the Drawee settings at their defaults.
        config.experiment().setNativeCodeDisabled(true)
        Fresco.initialize(application, config.build(), null, false)
    }
}
