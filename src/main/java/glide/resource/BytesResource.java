/*
 * Wraps a byte array as a Glide Resource whose size is the array length. Nothing is released on
 * recycle, and null data is rejected when the object is built.
 */
package glide.resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class BytesResource implements Resource<byte[]> {
    private final byte[] data;

    public BytesResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public void recycle() {
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
