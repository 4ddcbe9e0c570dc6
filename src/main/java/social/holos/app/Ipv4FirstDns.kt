package social.holos.app

import android.util.Log
import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

/**
 * Sorts InetAddress results from the system DNS resolver so that IPv4
 * addresses come before all other addresses.
 */
internal class Ipv4FirstDns : Dns {
  override fun lookup(hostname: String): List<InetAddress> {
    val addrs = Dns.SYSTEM.lookup(hostname)
    val v4 = addrs.filterIsInstance<Inet4Address>()
    val others = addrs.filterNot { it is Inet4Address }
    Log.d("Ipv4FirstDns", "$hostname -> v4=${v4.size} v6=${others.size}")
    // Each group keeps the resolver's original order; only the IPv4 addresses are moved ahead.
    return v4 + others
  }
}
