/*
 * Assembles the TLS settings used by RetrofitClient: an SSLSocketFactory plus the X509TrustManager
 * it was built with, which OkHttp takes together. buildSslConfig loads optional client keys from a
 * BKS store and optional trusted certificates. It then chooses one trust manager: the one passed
 * in, else one taken from the loaded certificates, else the platform default. createSslConfig
 * passes nothing, so it yields default trust and no client key. The two loader methods print their
 * errors and return null, which buildSslConfig treats as nothing supplied.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Ssl工具类
 */

public class SslUtil {
  public static class SslConfig {
    public SSLSocketFactory socketFactory;
    public X509TrustManager trustManager;
  }

  public static X509TrustManager trustAllManager = new X509TrustManager() {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return new X509Certificate[0];
    }
  };
  public static HostnameVerifier allowAllHostnames = new HostnameVerifier() {
    @Override
    public boolean verify(String hostname, SSLSession session) {
      return true;
    }
  };

  /**
   * Returns the first X509TrustManager in array order, or null when there is none.
   */
  public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
    X509TrustManager trustManager = null;
    for (TrustManager item : trustManagers) {
      if (item instanceof X509TrustManager) {
        trustManager = (X509TrustManager) item;
        break;
      }
    }
    return trustManager;
  }

  public static SslConfig createSslConfig() {
    // The cast selects the bks argument and leaves the varargs empty, so certificates arrives as a
    // zero-length array and loadTrustManagers returns null.
    return buildSslConfig(null, (InputStream) null, null);
  }

  public static SslConfig buildSslConfig(X509TrustManager trustManager, InputStream bks,
      String password, InputStream... certificates) {
    SslConfig sslConfig = new SslConfig();
    try {
      KeyManager[] keyManagers = loadKeyManagers(bks, password);
      TrustManager[] trustManagers = loadTrustManagers(certificates);
      X509TrustManager chosenTrustManager = trustManager;
      if (chosenTrustManager == null) {
        if (trustManagers != null) {
          chosenTrustManager = findX509TrustManager(trustManagers);
        } else {
          // 未提供证书时使用系统默认的信任管理器
          TrustManagerFactory defaultFactory =
              TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          defaultFactory.init((KeyStore) null);
          chosenTrustManager = findX509TrustManager(defaultFactory.getTrustManagers());
        }
      }

      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key managers make the context use its default key managers, and a null random source
      // selects the default SecureRandom.
      sslContext.init(keyManagers, new TrustManager[]{chosenTrustManager}, null);

      sslConfig.socketFactory = sslContext.getSocketFactory();
      sslConfig.trustManager = chosenTrustManager;

      return sslConfig;
    } catch (NoSuchAlgorithmException e) {
      // Each checked exception becomes an AssertionError, which is unchecked, so a failure here
      // propagates as an Error instead of returning a partly built config.
      throw new AssertionError(e);
    } catch (KeyManagementException e) {
      throw new AssertionError(e);
    } catch (KeyStoreException e) {
      throw new AssertionError(e);
    }
  }

  public static KeyManager[] loadKeyManagers(InputStream in, String password) {
    // Both a stream and a password are needed; if either is missing, no client key is used.
    if (in == null || password == null) {
      return null;
    }

    KeyManager[] keyManagers = null;
    try {
      KeyStore clientKeyStore = KeyStore.getInstance("BKS");
      // The same password opens the store and unlocks the keys inside it.
      clientKeyStore.load(in, password.toCharArray());

      KeyManagerFactory keyManagerFactory =
          KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keyManagerFactory.init(clientKeyStore, password.toCharArray());
      keyManagers = keyManagerFactory.getKeyManagers();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return keyManagers;
  }

  public static TrustManager[] loadTrustManagers(InputStream... certificates) {
    if (certificates == null || certificates.length <= 0) {
      return null;
    }

    TrustManager[] trustManagers = null;
    try {
      CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
      KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // load(null) creates an empty store, and this must happen before any entry can be added.
      trustKeyStore.load(null);
      int index = 0;
      for (InputStream cert : certificates) {
        // Aliases are the positions as text, "0", "1" and so on, so each certificate gets its own
        // entry.
        String keyName = Integer.toString(index++);
        Certificate certificate = certificateFactory.generateCertificate(cert);
        trustKeyStore.setCertificateEntry(keyName, certificate);
        // Each stream is closed once its certificate has been read; if generateCertificate throws,
        // control jumps to the catch and the method returns null.
        if (cert != null) {
          try {
            cert.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      TrustManagerFactory trustManagerFactory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init(trustKeyStore);
      trustManagers = trustManagerFactory.getTrustManagers();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return trustManagers;
  }
}
