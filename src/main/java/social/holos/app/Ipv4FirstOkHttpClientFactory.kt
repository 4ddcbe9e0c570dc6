package social.holos.app

import com.facebook.react.modules.network.OkHttpClientFactory
import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.OkHttpClient

/**
 * OkHttpClientFactory for RN's networking module whose clients resolve
 * hosts through [Ipv4FirstDns], so IPv4 addresses are tried first.
 */
class Ipv4FirstOkHttpClientFactory : OkHttpClientFactory {
  override fun createNewNetworkModuleClient(): OkHttpClient {
    // Starts from RN's default builder so its other client settings are kept. Only the resolver is
    // replaced.
    return OkHttpClientProvider.createClientBuilder()
      .dns(Ipv4FirstDns())
      .build()
  }
}
