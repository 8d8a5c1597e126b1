/*
 * Reads values from a wrapped DataInputStream, built from a stream or a byte array. Checked
 * exceptions, including EOF, are rethrown unchecked through sneakyThrow, so only readBytes
 * declares throws.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class PacketReader
{
	public DataInputStream input = null;
	
	public PacketReader(InputStream inputStream)
	{
		this.input = new DataInputStream(inputStream);
	}
	
	public PacketReader(DataInputStream inputStream)
	{
		this.input = inputStream;
	}
	
	public PacketReader(byte[] data)
	{
		this.input = new DataInputStream(new ByteArrayInputStream(data));
	}
	
	public byte[] readByteArray()
	{
		try
		{
			// The length is a 4-byte big-endian int; for example, 00 00 00 03 followed by three
			// bytes yields a 3-byte array.
			int length = input.readInt();
			if (length < 0)
				throw new IOException("Negative byte array length: " + length);
			// Capacity is capped at 8192 so a large declared length allocates nothing up front;
			// the buffer grows only as bytes actually arrive.
			ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
			byte[] buf = new byte[8192];
			int remaining = length;
			while (remaining > 0)
			{
				int n = input.read(buf, 0, Math.min(buf.length, remaining));
				// read returns -1 if the stream ends before the declared length is reached.
				if (n < 0)
					throw new EOFException();
				out.write(buf, 0, n);
				remaining -= n;
			}
			return out.toByteArray();
		} 
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}
	
	public byte[] readBytes(byte[] buffer, int offset, int count) throws IOException
	{
		this.input.readFully(buffer, offset, count);
		return buffer;
	}
	
	public byte[] readAvailable()
	{
		try
		{
			// For a byte-array source, available() is the unread remainder.
			byte[] b = new byte[input.available()]; 
			input.readFully(b);
			return b;
		} 
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}
	
	// A leading length of 0 means a UTF string follows; otherwise each byte indexes the lookup table.
	public String readString()
	{
		try
		{
			int length = input.readUnsignedByte();
			if (length == 0)
				return input.readUTF();
			else
			{
				String output = "";
				for (int i = 0; i < length; i++)
					output += CharLookup.charset.charAt(input.readUnsignedByte());
				return output;
			}
		} catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}
	public short readByteAsShort()
	{
		try
		{
			// The unsigned read yields 0 to 255, so the short is never negative.
			return (short)input.readUnsignedByte();
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}
	public void close()
	{
		try
		{
			// Any failure on close is ignored.
			if (input != null)
				input.close();
		} catch (Exception e)
		{}
	}
	
	// Rethrows any throwable without wrapping it, bypassing checked-exception declarations.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
