/*
 * Serves canned replies from a local MockWebServer and holds back chosen ones, so a test can make
 * an older request answer after a newer one. Every request the held predicate picks blocks on one
 * shared latch. release opens the latch for all of them, waits until the OkHttp client has no
 * running calls, then idles the Robolectric main looper so their results are delivered. into swaps
 * this repository into an object's private repository field. awaitMain polls a condition while
 * idling the looper.
 */
package app.data

import android.os.Looper
import java.util.concurrent.CountDownLatch
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import pro.zaldetra.app.data.api.ZaldetraApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A server for replies that come out of order: a request that [held] picks is answered only after [release]. */
class HeldReplies(private val held: (RecordedRequest) -> Boolean, private val body: (RecordedRequest) -> String) {
    /**
     * A count of one: after release, both waiting and later held requests pass at once.
     */
    private val gate = CountDownLatch(1)
    private val client = OkHttpClient()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Blocks this dispatch until release, and the body is built from the same request
                // only afterwards.
                if (held(request)) gate.await()
                return MockResponse().setBody(body(request))
            }
        }
    }

    val repository = ListingsRepository(
        Retrofit.Builder().baseUrl(server.url("/")).client(client).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ZaldetraApiService::class.java)
    )

    /** Answers the held requests, waits until every call has handed on its reply and runs the main looper. */
    fun release() {
        gate.countDown()
        // Polls every 10 ms with no time limit and ends only when this client has no call in
        // flight.
        while (client.dispatcher.runningCallsCount() > 0) Thread.sleep(10)
        // Runs whatever the finished calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Puts [repository] in place of the one that [owner] made for itself. */
    fun into(owner: Any) = owner.javaClass.getDeclaredField("repository").run { isAccessible = true; set(owner, repository) }
}

/** Runs the main looper until [check] holds, for replies that come in on other threads. */
fun awaitMain(check: () -> Boolean) {
    // A 15-second deadline. The condition is checked before any idling, so a check that already
    // holds returns at once.
    val end = System.currentTimeMillis() + 15_000
    while (!check()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
