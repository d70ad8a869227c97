package app.player;

import d.g.b.d.d_2;
import d.g.b.d.e_2;
import d.g.b.d.i_2;

/**
 * Empty bodies or calls to d_2.a cover the e_2 methods, so subclasses override only what they use.
 */
public abstract class PlayerEventAdapter implements e_2 {

    @Override
    public void a() {

    }

    @Override
    public void a(i_2 er) {
        d_2.a(this, er);
    }

    @Override
    public void a(int playbackState, int playbackError) {
        d_2.a(this, playbackState, playbackError);
    }

    @Override
    public void d() {

    }

    @Override
    public void g() {

    }
}
