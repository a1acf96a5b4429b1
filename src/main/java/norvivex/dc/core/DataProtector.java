package norvivex.dc.core;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.ptr.PointerByReference;
import com.sun.jna.win32.StdCallLibrary;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Classe usada para proteger dados confidenciais utilizando a API do Windows (Crypt32). Os dados são criptografados
 * com base na chave própria do usuário.
 */
public class DataProtector {

    private final Crypt32Library library;
    private final Consumer<Pointer> freeFunction;

    /** Interface para métodos Crypt32 */
    public interface Crypt32Library extends StdCallLibrary {
        /** Instância da biblioteca */
        Crypt32Library instance = Native.load("Crypt32", Crypt32Library.class);

        boolean CryptProtectData(DataBlob pDataIn, String szDataDescr, DataBlob pOptionalEntropy, Pointer pvReserved, Pointer pPromptStruct, int dwFlags, DataBlob pDataOut);

        boolean CryptUnprotectData(DataBlob pDataIn, PointerByReference ppszDataDescr, DataBlob pOptionalEntropy, Pointer pvReserved, Pointer pPromptStruct, int dwFlags, DataBlob pDataOut);
    }

    /** DataBlob (os nomes dos campos são procurados pelo JNA via getFieldOrder) */
    public static class DataBlob extends Structure {
        /**
         * Byte length of the buffer behind af.
         */
        public int as;
        public Pointer af;

        /** Ponteiro para a estrutura em branco */
        public DataBlob() {}

        /** Cria um DataBlob da bytes specificadas
         * @param array os dados que devem ser encapsulados*/
        public DataBlob(byte[] array) {
            try {
                as = array.length;
                af = new Memory(array.length);
                af.write(0, array, 0, array.length);
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }

        @Override
        protected List<String> getFieldOrder() {
            // Order matches the native DATA_BLOB layout of a length followed by a pointer, and JNA
            // marshals the fields in this order.
            return Arrays.asList(new String[] {"as", "af"});
        }
    }

    /** Cria um DataProtector usando o biblioteca Crypt32 padrão */
    public DataProtector() {
        // Null selects the default Crypt32 instance and Kernel32 LocalFree in the helpers below.
        this(null, null);
    }

    DataProtector(Crypt32Library library, Consumer<Pointer> freeFunction) {
        this.library = library;
        this.freeFunction = freeFunction;
    }

    /** Retorna a biblioteca informada ou a instância Crypt32 padrão
     * @return a biblioteca instância*/
    private Crypt32Library getLibrary() { return library != null ? library : Crypt32Library.instance; }

    private void freeBlob(Pointer p) {
        if (p == null)
            return;
        // Blobs returned by Crypt32 are freed through LocalFree unless a replacement function is
        // injected.
        if (freeFunction != null)
            freeFunction.accept(p);
        else
            Kernel32.INSTANCE.LocalFree(p);
    }

    /**
     * Criptografa os dados com a chave do usuario.
     *
     * @param bytes dados que devem ser criptografados
     *
     * @return dados criptografados
     */
    public byte[] protect(byte[] bytes) {
        DataBlob dataIn = new DataBlob(bytes);
        DataBlob dataOut = new DataBlob();
        try {
            // Flags 0 and null entropy: the result is bound to the current Windows user, and
            // unprotect must use the same null entropy.
            boolean success = getLibrary().CryptProtectData(dataIn, null, null, null, null, 0, dataOut);

            if (success) {
                byte[] protectedBytes = new byte[dataOut.as];
                dataOut.af.read(0, protectedBytes, 0, protectedBytes.length);
                return protectedBytes;
            }
            else {
                throw new RuntimeException("1%yt^qq!");
            }
        } finally {
            // Only the output is released with LocalFree. The input lives in JNA Memory, which the
            // JVM frees.
            freeBlob(dataOut.af);
        }
    }

    /**
     * Descriptografa os dados com a chave do usuario.
     *
     * @param bytes dados que estão protegido
     *
     * @return dados descriptografados
     */
    public String unprotect(byte[] bytes) {
        DataBlob dataIn = new DataBlob(bytes);
        PointerByReference ppszDataDescr = new PointerByReference();
        DataBlob dataOut = new DataBlob();
        try {
            boolean success = getLibrary().CryptUnprotectData(dataIn, ppszDataDescr, null, null, null, 0, dataOut);

            if (success) {
                byte[] unprotectedBytes = new byte[dataOut.as];
                dataOut.af.read(0, unprotectedBytes, 0, unprotectedBytes.length);
                // The plaintext is decoded as UTF-8, so protect must receive UTF-8 bytes for the
                // round trip to hold.
                return new String(unprotectedBytes, StandardCharsets.UTF_8);
            }
            else {
                throw new RuntimeException("@i../9)8&2rt");
            }
        } finally {
            if (dataOut.af != null)
                dataOut.af.clear(dataOut.as);
            freeBlob(dataOut.af);
            // Crypt32 also allocates the description string, which must be freed separately.
            freeBlob(ppszDataDescr.getValue());
        }
    }

    /**
     * Cria hex string com dados aleatórios.
     *
     * @param numBytes número de bytes
     *
     * @return a seqüência de caracteres Hex
     */
    public static String randomHex(int numBytes) {
        // Output length is 2*numBytes hex characters; zero gives an empty string and a negative
        // count throws.
        byte[] bytes = new byte[numBytes];
        SecureRandom rnd = new SecureRandom();
        rnd.nextBytes(bytes);

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String b_hex = Integer.toHexString(0xFF & b);
            // Pads single-digit values, so byte 0x0A becomes "0a" and not "a".
            if (b_hex.length() == 1)
                sb.append('0');
            sb.append(b_hex);
        }
        return sb.toString();
    }
}
