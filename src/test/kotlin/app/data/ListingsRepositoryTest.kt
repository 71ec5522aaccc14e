/*
 * Calls each server method of ListingsRepository against the server named by the api_base_url
 * resource. The replies are checked against each other rather than against fixed values. feed
 * wraps getListings with country EG and throws on a failed Result, so most expectations are
 * derived from the listing feed itself. The @Before method sets the static baseUrl before the lazy
 * repository is first used.
 */
package app.data

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.zaldetra.app.R
import pro.zaldetra.app.data.model.DataCompletionRequest
import pro.zaldetra.app.data.model.DirectListingSubmitRequest
import pro.zaldetra.app.data.model.InquiryRequest

/** Each server call through the repository, against the stand-in server (stubs/api_server.py). */
@RunWith(RobolectricTestRunner::class)
class ListingsRepositoryTest {
    private val repository by lazy { ListingsRepository() }

    private fun feed(search: String? = null, listingType: String? = null, transactionType: String? = null, limit: Int = 20, page: Int = 1, tier: String = "all") =
        runBlocking {
            // The arguments are positional, so their order must match getListings. getOrThrow
            // makes a failed call fail the test right here.
            repository.getListings(tier, page, limit, search, "EG", null, transactionType, listingType, null, null, null, null, null).getOrThrow()
        }

    @Test fun listingsArePagedAndCountedByTier() {
        val first = feed()
        val pagination = first.pagination!!
        // The total counts both tiers.
        assertEquals(first.tierACount + first.tierBCount, pagination.total)
        assertTrue(pagination.totalPages >= 2)
        val second = feed(page = 2)
        // Page 2 must share no id with page 1.
        assertTrue(first.listings.map { it.id }.intersect(second.listings.map { it.id }.toSet()).isEmpty())
        val verified = feed(tier = "verified")
        // The verified tier is counted as tier B.
        assertEquals(first.tierBCount, verified.pagination!!.total)
        assertTrue(verified.listings.all { it.isVerified })
    }

    @Test fun listingIsFetchedById() = runBlocking {
        // Needs at least four listings on the first page.
        val item = feed().listings[3]
        assertEquals(item.title, repository.getListing(item.id).title)
    }

    @Test fun pulseAndValuationAreComputedFromTheListings() = runBlocking {
        val offers = feed(listingType = "OFFER", transactionType = "SALE", limit = 100).listings.filter { it.price != null && it.areaSqm != null }
        // The mean of per-listing ratios, not total price over total area. For example,
        // 1,000,000/100 and 3,000,000/150 give (10,000 + 20,000) / 2 = 15,000. Only sale offers on
        // the first 100 listings that have both price and area take part.
        val average = offers.sumOf { it.price!! / it.areaSqm!! } / offers.size
        val pulse = repository.getMarketPulse("EG").getOrThrow()
        // Allows 1% off the locally computed average.
        assertEquals(average, pulse.avgPricePerSqm, average * 0.01)
        // offerCount covers every OFFER, whatever its transaction type.
        assertEquals(feed(listingType = "OFFER").pagination!!.total, pulse.offerCount)
        assertTrue(pulse.districtIndices.isNotEmpty())

        // Twice the average price per square metre over 100 square metres must come back as
        // OVERPRICED, with a per-square-metre price within 1.0 of twice the average.
        val valuation = repository.getValuation(2 * average * 100, 100.0, "EG", "", "", "شقة").getOrThrow()
        assertEquals("OVERPRICED", valuation.dealStatus)
        assertEquals(2 * average, valuation.userPricePerSqm, 1.0)
    }

    @Test fun requestsAreRecordedWithAWhatsappLink() = runBlocking {
        val item = feed().listings.first { it.agentPhone != null }
        val inquiry = repository.sendInquiry(InquiryRequest(listingId = item.id, name = "سارة", phone = "01000000001")).getOrThrow()
        assertTrue(inquiry.dealId!!.isNotBlank())
        // Only the digits of the agent's phone must appear, so "+20 100" must show up as "20100".
        assertTrue(inquiry.whatsappUrl!!.contains(item.agentPhone!!.filter { it.isDigit() }))
        val data = repository.submitDataCompletion(
            DataCompletionRequest(listingId = item.id, name = "سارة", phone = "01000000001", requestedItems = listOf("صور"))
        ).getOrThrow()
        assertTrue(data.whatsappUrl!!.startsWith("https://wa.me/"))
    }

    @Test fun directListingGetsACodeAndShowsInTheFeed() = runBlocking {
        val reply = repository.submitDirectListing(
            DirectListingSubmitRequest(rawText = "شقة للبيع في المعادي\nمساحة 150 متر", phone = "01000000002")
        ).getOrThrow()
        val code = reply.referenceCode!!
        // single() fails unless the code matches exactly one listing.
        assertEquals(code, feed(search = code).listings.single().referenceCode)
    }

    @Test fun serverErrorsCarryTheServersMessage() = runBlocking {
        // exceptionOrNull()!! requires the Result to be a failure, and its message must carry the
        // server's text.
        val failure = repository.getMarketPulse("XX").exceptionOrNull()!!
        assertTrue(failure.message!!.contains("error"))
        // A blank phone must be refused with a non-blank message.
        val refused = repository.sendInquiry(InquiryRequest(listingId = feed().listings[0].id, name = "x", phone = "")).exceptionOrNull()
        assertTrue(refused!!.message!!.isNotBlank())
    }

    @Before fun pointAtTheStub() {
        ListingsRepository.baseUrl = ApplicationProvider.getApplicationContext<Context>().getString(R.string.api_base_url)
    }
}
