/*
 * Serializes values in big-endian binary form through a DataOutputStream. The writer either wraps
 * a caller-supplied stream or, with the no-argument constructor, collects bytes in memory for
 * saveToFile. Strings use a compact form built from positions in the shared charset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketWriter {
	public ByteArrayOutputStream bytes;
	public DataOutputStream buffer;
	
	public PacketWriter(DataOutputStream stream) {
		bytes = null;
		buffer = stream;
	}
	
	/**
	 * Needs the in-memory buffer from the no-argument constructor. After saving, both streams are
	 * closed and nulled, so the writer cannot be reused.
	 */
	public void saveToFile(String filename) {
		try {
			ByteUtils.saveFile(filename, bytes.toByteArray());
			if (buffer != null) {
				buffer.close();
				buffer = null;
			}
			if (bytes != null) {
				bytes.close();
				bytes = null;
			}
		} catch(Exception x){
			Clock.logError(x);
		}
	}
	
	public void writeBytes(byte[] data) {
		try {
			// Data is length-prefixed: a 4-byte count, then the raw bytes.
			buffer.writeInt(data.length);
			buffer.write(data);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void writeBoolean(boolean val) throws IOException {
		buffer.writeBoolean(val);
	}
	
	public void writeByte(int val) {
		try {
			buffer.writeByte(val);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void writeInt(int val) throws IOException {
		buffer.writeInt(val);
	}

	public void writeLong(long val) throws IOException {
		buffer.writeLong(val);
	}

	public void writeShort(int val) throws IOException {
		buffer.writeShort(val);
	}
	
	public void writeString(String text) {
		try {
			// For example, "ab" becomes byte 2 followed by the charset positions of 'a' and 'b'.
			// Characters missing from the charset are written as 0.
			if (text.length() > 0 && text.length() <= 255) {
				// short strings are written as indices into the character table
				buffer.writeByte(text.length());
				for (int i = 0; i < text.length(); i++) {
					int byteVal = CharLookup.charset.indexOf(text.charAt(i));
					if (byteVal < 0) {
						byteVal = 0;
					}
					buffer.writeByte(byteVal);
				}
			} else {
				// Empty strings and strings longer than 255 characters get a 0 marker, then
				// modified UTF-8 with its own 2-byte length.
				buffer.writeByte(0);
				buffer.writeUTF(text);
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * Unlike saveToFile, this leaves both fields set.
	 */
	public void close() {
		try {
			if (buffer != null) {
				buffer.close();
			}
			if (bytes != null) {
				bytes.close();
			}
		} catch (Exception x) {
			Clock.logError(x);
		}
	}

	/**
	 * The unchecked generic cast lets a checked exception such as IOException leave methods that
	 * do not declare it, thrown unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
		throw (T) e;
	}

	/**
	 * Data accumulates in bytes until saveToFile is called.
	 */
	public PacketWriter() {
		buffer = null;
		bytes = new ByteArrayOutputStream();
		buffer = new DataOutputStream(bytes);
	}
}
