package commands

import com.google.android.gms.cast.framework.CastContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CastTest {
    @Test
    fun castContextLoads() {
        val ctx = RuntimeEnvironment.getApplication()
        val cc = CastContext.getSharedInstance(ctx)
        println("CC " + cc + " " + cc.castOptions.receiverApplicationId)
    }
}
