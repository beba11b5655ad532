/*
 * Builds the list of favorite sites for the tab screen and publishes it through the view model's
 * tabsList. It runs as a coroutine body. create binds a fresh instance to the same view model,
 * invoke starts that instance with Unit, and invokeSuspend builds and posts the list. It never
 * suspends. Three social entries depend on configuration flags, and five more sites are always
 * present.
 */
package app.browser;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.dorvetor.videodownloader.ConfigManager;
import com.dorvetor.videodownloader.R;
import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel;

import app.browser.ui.FavoriteItem;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

public final class LoadFavoritesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentTabViewModel viewModel;

    public LoadFavoritesContinuation(FragmentTabViewModel fragmentTabViewModel, Continuation<? super LoadFavoritesContinuation> continuation) {
        // The arity 2 handed to SuspendLambda matches the two-argument Function2 shape, a scope
        // plus a continuation.
        super(2, (Continuation) continuation);
        this.viewModel = fragmentTabViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets its own instance bound to the same view model, so no per-run state is
        // shared between launches.
        return (Continuation<Unit>) (Continuation) new LoadFavoritesContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFavoritesContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is rethrown here, before any list is built.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        // Facebook's flag is read from ConfigManager itself, while Instagram and TikTok read
        // theirs from the remote config. With all three off, the list still holds the five fixed
        // entries.
        ConfigManager companion = ConfigManager.Companion.getInstance();
        if (companion.isFacebookEnabled()) {
            arrayList.add(new FavoriteItem(0L, "https://www.facebook.com", "Facebook", new Integer(R.drawable.ic_favorite_face), true, -16776961));
        }
        if (companion.getConfigRemote().isInstagramEnabled()) {
            arrayList.add(new FavoriteItem(0L, "https://www.instagram.com", "Instagram", new Integer(R.drawable.ic_favorite_intagram), true, -16776961));
        }
        if (companion.getConfigRemote().isTiktokEnabled()) {
            arrayList.add(new FavoriteItem(0L, "https://www.tiktok.com", "Tiktok", new Integer(R.drawable.ic_favorite_tiktok), true, -16776961));
        }
        // These five entries are added unconditionally after any enabled social entries. With
        // every flag on, the order is Facebook, Instagram, Tiktok, Dailymotion, Vimeo, Twitter,
        // LiveLeak, IMDB, which makes eight items.
        arrayList.add(new FavoriteItem(0L, "https://dailymotion.com", "Dailymotion", new Integer(R.drawable.ic_favorite_dailymotion), true, -16776961));
        arrayList.add(new FavoriteItem(0L, "https://www.vimeo.com/watch", "Vimeo", new Integer(R.drawable.ic_favorite_vimeo), true, -16776961));
        arrayList.add(new FavoriteItem(0L, "https://www.twitter.com", "Twitter", new Integer(R.drawable.ic_favorite_twitter), true, -16776961));
        arrayList.add(new FavoriteItem(0L, "https://www.liveleak.com", "LiveLeak", new Integer(R.drawable.ic_favorite_live_leak), true, -16776961));
        arrayList.add(new FavoriteItem(0L, "https://www.imdb.com", "IMDB", new Integer(R.drawable.ic_favorite_imdb), true, -16776961));
        // The list is posted in one call, only after every entry has been added.
        this.viewModel.tabsList.postValue(arrayList);
        return Unit.INSTANCE;
    }
}
