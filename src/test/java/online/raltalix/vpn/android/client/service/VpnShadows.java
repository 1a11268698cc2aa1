/*
 * Robolectric shadows for two system pieces a started VPN service touches: the builder that sets
 * up the tun interface, and the local socket that hands its descriptor to tun2socks. Each shadow
 * records what it receives in static fields. Nothing in this class clears those fields, so they
 * add up across services and tests unless a test resets them.
 */
package online.raltalix.vpn.android.client.service;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** The system's part of a running GeneralVpnService, for the tests that start it for real. */
public final class VpnShadows {
    /**
     * The system side of VpnService.Builder (the host JVM lacks the address parsing it uses):
     * records the interface the service asks for and hands out a descriptor.
     */
    @Implements(VpnService.Builder.class)
    public static class TunBuilderShadow {
        static final List<String> calls = new ArrayList<>();
        /**
         * Kept apart from calls, so a test can check the excluded packages without depending on
         * where they fall in the call order.
         */
        static final List<String> disallowed = new ArrayList<>();
        /**
         * Robolectric injects the builder being shadowed; each method returns it so the service's
         * chained builder calls keep working.
         */
        @RealObject
        private VpnService.Builder realBuilder;

        @Implementation
        protected VpnService.Builder setMtu(int mtu) {
            calls.add("mtu " + mtu);
            return realBuilder;
        }

        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            calls.add("address " + address + "/" + prefixLength);
            return realBuilder;
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) {
            calls.add("route " + address + "/" + prefixLength);
            return realBuilder;
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) {
            calls.add("dns " + address);
            return realBuilder;
        }

        @Implementation
        protected VpnService.Builder addDisallowedApplication(String packageName) {
            disallowed.add(packageName);
            return realBuilder;
        }

        /**
         * Returns a descriptor on a new empty temp file opened read-write, in place of a tun
         * device, so the service gets a real descriptor it can use and close; each call creates
         * another file.
         */
        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            File tun = File.createTempFile("tun", null);
            return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }

    /** tun2socks' end of the Unix socket at filesDir/sock_path: takes the tun descriptor. */
    @Implements(LocalSocket.class)
    public static class FdSocketShadow {
        /**
         * Name of the last address passed to connect, for a test to compare with the socket path;
         * it is static, so it is shared by every socket instance.
         */
        static String connectedTo;
        /**
         * Running total across all setFileDescriptorsForSend calls, not the size of the last
         * array.
         */
        static int descriptorsSent;

        @Implementation
        protected void connect(LocalSocketAddress endpoint) {
            connectedTo = endpoint.getName();
        }

        @Implementation
        protected void setFileDescriptorsForSend(FileDescriptor[] fds) {
            descriptorsSent += fds.length;
        }

        @Implementation
        protected OutputStream getOutputStream() {
            // Returns a fresh in-memory stream on each call, so whatever the service writes is
            // dropped and the write cannot fail.
            return new ByteArrayOutputStream();
        }

        /**
         * Does nothing, since no real endpoint was ever opened; the recorded fields stay for the
         * test to read.
         */
        @Implementation
        protected void close() {
        }
    }
}
