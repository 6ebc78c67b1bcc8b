/*
 * Drives the circle features end to end under Robolectric. Each test signs accounts up and seeds
 * teams, posts, comments, likes and blocks through the app's own RetrofitApi against the server
 * AppHost provides. It then opens HomeActivity, taps through the real fragments and activities
 * with the shared host, and checks both the texts on screen and the rows the server stored. Set-up
 * helpers act as whichever account was signed in or logged in last, so the order of signIn and
 * logIn calls decides who owns each team, post and comment. Idle calls give asynchronous loading
 * time to finish before anything is read.
 */
package com.priredor.meidianapp.circle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.priredor.meidianapp.AppHost;
import com.priredor.meidianapp.R;
import com.luck.picture.lib.tools.Constant;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.PostDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.ReleaseActivity;
import com.priredor.meidianapp.mvp.ui.adapter.CircleAdapter;
import com.priredor.meidianapp.mvp.ui.adapter.CommentAdapter;
import com.priredor.meidianapp.mvp.ui.fragment.CircleFragment;
import com.priredor.meidianapp.utils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle jobs, each from the app's start through the real screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /**
     * Every account here uses this one password, both for signing up and for logging back in.
     */
    private static final String PW = "circle123";
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own host and
     * no taps or followed screens carry over.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        // Touches the server before each test so the set-up requests reach it. The tests later use
        // the same accessor to stop it, restart it and read its tables.
        AppHost.server();
        // Grants every permission the app lists in AppConfig.needPermissions through the
        // application shadow, so the flows never stop at a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.needPermissions);
    }

    @After
    public void forgetPictures() {
        // The picture tests point md.pictures at a gallery folder. Clearing it afterwards keeps a
        // later test from picking files left by an earlier one.
        System.clearProperty("md.pictures");
    }

    /** The team page shows my teams' posts ten at a time, more on scrolling, and one team's when I pick it. */
    @Test
    public void browseFeedPagesAndFilterByTeam() throws Exception {
        // Two accounts: me leads both teams, and mate joins only the second.
        String me = "13990000101";
        String mate = "13990000102";
        // The mate signs up first and me last, so me is the current user when both teams are
        // created.
        AppHost.signIn(mate, PW);
        AppHost.signIn(me, PW);
        createTeam("圈子甲团");
        // joinTeam ends logged in as the leader, so the ten posts below are mine and the second
        // team has two members.
        joinTeam(createTeam("圈子乙团"), me, mate);
        // Exactly ten of my posts plus the mate's one makes eleven. A ten-item page therefore
        // leaves the oldest, 甲团动态1, for the second page.
        for (int i = 1; i <= 10; i++) {
            post("甲团动态" + i);
        }
        // The mate posts last, so this is the newest of the eleven.
        AppHost.logIn(mate, PW);
        post("乙团伙伴的动态");
        AppHost.logIn(me, PW);

        CircleFragment circle = circleTab(host.home());
        // Page 0 of the pager is the team feed. Its first load holds ten of the eleven posts,
        // newest first, so the mate's post leads.
        List<String> team = feed(circle, 0);
        assertEquals(10, team.size());
        assertEquals("乙团伙伴的动态", team.get(0));
        // The national page, page 1, shows the mate's post as well.
        assertTrue(feed(circle, 1).contains("乙团伙伴的动态"));

        // The team page's own list. Scrolling it to its last item makes it load the next page.
        RecyclerView list = circle.mAdapter.getItem(0).getView().findViewById(R.id.recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.idle(1500);
        // After the next page arrives, the oldest post is in the data. The list is passed as the
        // message so a failure shows what was loaded.
        assertTrue(feed(circle, 0).toString(), feed(circle, 0).contains("甲团动态1"));

        // 团队 opens a list of my teams. Picking 圈子甲团 reloads the team page with that team only.
        host.tap(AppHost.viewWithText(circle.getView(), "团队"));
        host.idle(1000);
        host.tap(AppHost.viewWithText("圈子甲团"));
        host.idle(1500);
        team = feed(circle, 0);
        // The newest of 甲团's own posts now leads, and the mate's post from the other team is gone.
        assertEquals("甲团动态10", team.get(0));
        assertFalse(team.contains("乙团伙伴的动态"));
        assertTrue(AppHost.texts(circle.getView()).contains("圈子甲团"));
    }

    /** A next page that fails on a network error comes on the retry, with no page skipped. */
    @Test
    public void feedPageRetriedAfterNetworkError() throws Exception {
        AppHost.signIn("13990000111", PW);
        // With eleven posts, ten fill the first page and 丙团动态1, the oldest, is alone on the
        // second.
        createTeam("圈子丙团");
        for (int i = 1; i <= 11; i++) {
            post("丙团动态" + i);
        }
        CircleFragment circle = circleTab(host.home());
        RecyclerView list = circle.mAdapter.getItem(0).getView().findViewById(R.id.recyclerview);
        // Keeps the port so the restarted server answers at the same address the app already uses.
        int port = AppHost.server().port();
        // With the server down, the next-page request made by the scroll fails with a network
        // error.
        AppHost.server().stop();
        scrollDown(list);
        host.idle(1500);
        AppHost.server().start(port);
        // After the failure the list shows this retry text. Tapping it requests the same page
        // again, and 丙团动态1 appearing shows that no page was skipped.
        host.tap(AppHost.viewWithText(list, "加载失败，请点我重试"));
        host.idle(1500);
        assertTrue(feed(circle, 0).toString(), feed(circle, 0).contains("丙团动态1"));
    }

    /** 发表 → text, two pictures from the gallery, a searched place, 公开 → the post shows in the feed with both pictures. */
    @Test
    public void postWithPicturesPlaceAndVisibility() throws Exception {
        // AppHost.pictures(2) gives a folder of two images. The gallery reads md.pictures, so
        // pick() chooses both.
        System.setProperty("md.pictures", AppHost.pictures(2).getPath());
        AppHost.signIn("13990000201", PW);
        CircleFragment circle = circleTab(host.home());

        ReleaseActivity release = release(circle);
        ((EditText) release.findViewById(R.id.edit_input)).setText("西湖边的垃圾分类");
        pick(release);

        // The @ form addresses a view by its id name, as @tv_release and R.id.tv_release do below.
        host.tap(AppHost.viewWithText("@btn_location"));
        // On the place search screen, the keyword is typed and a second of idle lets the results
        // load before one is tapped.
        Activity search = host.follow();
        ((EditText) search.findViewById(R.id.et_input)).setText("武林");
        host.idle(1000);
        host.tap(AppHost.viewWithText("武林广场"));
        // 确定 confirms the place, and follow() moves on to the screen the confirmation leads to.
        host.tap(AppHost.viewWithText("确定"));
        host.follow();

        // Visibility has its own screen. It opens, its choices load for a second, and choosing 公开
        // goes back to the form.
        host.tap(AppHost.viewWithText("@btn_public"));
        host.follow();
        host.idle(1000);
        host.tap(AppHost.viewWithText("公开"));
        host.follow();
        // texts() renders views as id: text pairs, so the assertions can check the place and the
        // visibility by field.
        String form = AppHost.texts(release);
        // The form keeps the full address of the chosen result, not just the typed keyword.
        assertTrue(form, form.contains("tv_location: 浙江省杭州市下城区武林广场"));
        assertTrue(form, form.contains("tv_show: 公开"));

        host.tap(AppHost.viewWithText("@tv_release"));
        host.idle(3000);
        // A new account's first post shows a 首次发帖 notice. It has to be closed before control
        // returns to the feed.
        assertTrue(AppHost.texts(release), AppHost.texts(release).contains("首次发帖"));
        host.tap(AppHost.viewWithText("关闭"));
        host.follow();
        host.idle(1500);

        // The newest stored post, checked as the server received it.
        JSONObject saved = AppHost.last("moments");
        assertEquals("西湖边的垃圾分类", saved.getString("momentText"));
        assertEquals("浙江省杭州市下城区武林广场", saved.getString("locationName"));
        assertEquals(2, saved.getJSONArray("attachments").size());
        for (Object file : saved.getJSONArray("attachments")) {
            // Each attachment URL must be a key in the server's ossFiles seed, so both pictures
            // were uploaded before the post was saved.
            assertTrue(AppHost.server().seed.getJSONObject("ossFiles").containsKey(((JSONObject) file).getString("attachmentUrl")));
        }
        // On the national page, page 1, the new post is first and carries both attachments.
        CirclePost shown = ((CircleAdapter) ((RecyclerView) circle.mAdapter.getItem(1).getView().findViewById(R.id.recyclerview)).getAdapter()).getData().get(0);
        assertEquals("西湖边的垃圾分类", shown.getMomentText());
        assertEquals(2, shown.getAppMomentAttachments().size());
    }

    /** Pictures alone can be posted, also after a text was typed and deleted again. */
    @Test
    public void postPicturesWithoutText() throws Exception {
        System.setProperty("md.pictures", AppHost.pictures(1).getPath());
        AppHost.signIn("13990000231", PW);
        ReleaseActivity release = release(circleTab(host.home()));
        // Pictures are picked first, then a text is typed and cleared. Emptying the text must
        // leave tv_release enabled while pictures remain.
        pick(release);
        EditText input = release.findViewById(R.id.edit_input);
        input.setText("写了又删");
        input.setText("");
        assertTrue(release.findViewById(R.id.tv_release).isEnabled());
        host.tap(AppHost.viewWithText("@tv_release"));
        host.idle(3000);
        // The saved post has the one picture, and no text was needed.
        assertEquals(1, AppHost.last("moments").getJSONArray("attachments").size());
    }

    /** A video from the gallery goes up with a cover cut from its first frame, and posts as a video. */
    @Test
    public void postVideo() throws Exception {
        // A one-file gallery whose clip.mp4 holds a few header bytes. The frame registered below
        // is where the cover comes from.
        File gallery = Files.createTempDirectory("gallery").toFile();
        File clip = new File(gallery, "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The metadata retriever shadow returns this 40×30 bitmap for the clip's frame at time 1,
        // so the cover can be cut.
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        System.setProperty("md.pictures", gallery.getPath());
        AppHost.signIn("13990000221", PW);
        CircleFragment circle = circleTab(host.home());
        // a text kept as a draft on leaving, then the video added to it
        ReleaseActivity draft = release(circle);
        ((EditText) draft.findViewById(R.id.edit_input)).setText("河道清理");
        // Cancelling with text in the box asks whether to keep the edit. 保留此次编辑 keeps 河道清理 as a
        // draft.
        host.tap(AppHost.viewWithText("@tv_cancel"));
        host.tap(AppHost.viewWithText("保留此次编辑"));
        host.follow();
        // The next release screen starts from the draft, so the video is added to the kept text.
        pick(release(circle));
        host.tap(AppHost.viewWithText("@tv_release"));
        host.idle(3000);

        JSONObject saved = AppHost.last("moments");
        assertEquals("河道清理", saved.getString("momentText"));
        // infoType 2 marks both the post and its first attachment as video.
        assertEquals(2, saved.getIntValue("infoType"));
        assertEquals(2, saved.getJSONArray("attachments").getJSONObject(0).getIntValue("infoType"));
        // The thumbnail must name the uploaded cover, a .jpg cut from the frame registered above.
        assertTrue(saved.getString("thumbnail"), saved.getString("thumbnail").endsWith(".jpg"));
    }

    /** Open someone's post from the feed; like and unlike it, comment (no emoji), reply, delete my comment, save its picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved picture
    public void readLikeCommentReplyDeleteAndSavePicture() throws Exception {
        String author = "13990000301";
        String me = "13990000302";
        // The viewer signs up before the author, so the author is the current user for the two
        // posts and the comment.
        AppHost.signIn(me, PW);
        AppHost.signIn(author, PW);
        post("先发的一条");
        // The second post carries seed/notice.png, the picture saved at the end. Being newer, it
        // leads the national page.
        int id = post("湖边捡到的瓶子", "seed/notice.png");
        // The author's own comment, which the viewer replies to later.
        comment(id, "谁来一起捡");
        AppHost.logIn(me, PW);
        CircleFragment circle = circleTab(host.home());
        // 全国 switches to the national page, page 1, where the author's posts appear.
        host.tap(AppHost.viewWithText(circle.getView(), "全国"));

        host.tap(AppHost.viewWithText(circle.mAdapter.getItem(1).getView(), "湖边捡到的瓶子"));
        PostDetailActivity detail = (PostDetailActivity) host.follow();
        host.idle(1000);
        // @fl_zan toggles the like. The tests like, unlike and like again, checking the shown
        // count each time.
        host.tap(AppHost.viewWithText("@fl_zan"));
        host.idle(1000);
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("1个赞"));
        // One stored like row for this post after the first tap.
        assertEquals(1, count("momentLikes", "momentId", id));
        host.tap(AppHost.viewWithText("@fl_zan"));
        host.idle(1000);
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("0个赞"));
        host.tap(AppHost.viewWithText("@fl_zan"));
        host.idle(1000);
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("1个赞"));
        // The national page still lists both posts, newest first, after the like round trip.
        assertEquals("[湖边捡到的瓶子, 先发的一条]", feed(circle, 1).toString());

        host.tap(AppHost.viewWithText("@fl_comment"));
        ((EditText) AppHost.viewWithText("@edit_msg")).setText("\uD83D\uDE00");
        host.tap(AppHost.viewWithText("@fl_send"));
        assertEquals("不支持输入Emoji表情符号", ShadowToast.getTextOfLatestToast());
        ((EditText) AppHost.viewWithText("@edit_msg")).setText("我也来");
        host.tap(AppHost.viewWithText("@fl_send"));
        host.idle(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        // Scrolling brings the author's comment into view so it can be tapped.
        scrollDown(list);
        // Tapping another user's comment makes the next send a reply, stored with isReplies 1.
        host.tap(AppHost.viewWithText("谁来一起捡"));
        ((EditText) AppHost.viewWithText("@edit_msg")).setText("算我一个");
        host.tap(AppHost.viewWithText("@fl_send"));
        host.idle(1000);
        scrollDown(list);
        // Tapping my own comment offers 删除. Afterwards the list holds the author's comment and the
        // reply.
        host.tap(AppHost.viewWithText("我也来"));
        host.tap(AppHost.viewWithText("删除"));
        host.idle(1000);
        assertEquals(2, ((CommentAdapter) list.getAdapter()).getData().size());
        // Back at the top, the header shows the comment total.
        list.scrollToPosition(0);
        host.idle(300);
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("2条评论"));
        // The newest stored comment is the reply. The count is 1 seeded + 我也来 + the reply − the
        // deleted one = 2, while the likes stay at 1.
        JSONObject reply = AppHost.last("momentComments");
        assertEquals("算我一个", reply.getString("msgText"));
        assertEquals(1, reply.getIntValue("isReplies"));
        assertEquals(2, count("momentComments", "momentId", id));
        assertEquals(1, count("momentLikes", "momentId", id));

        // Binds the file downloader before the picture opens, so the later 保存图片 can write the
        // file.
        AppHost.bindFileDownloader();
        // The first child of img_layout is the post's only picture. Tapping it opens a full-screen
        // viewer.
        host.tap(((ViewGroup) detail.findViewById(R.id.img_layout)).getChildAt(0));
        ViewGroup content = detail.findViewById(android.R.id.content);
        // The viewer is the last child added to the content frame. Its first child's first child
        // is the image, and a long press on it offers 保存图片.
        ViewGroup watcher = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        watcher.getChildAt(0).performLongClick();
        host.tap(AppHost.viewWithText("保存图片"));
        host.idle(2000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The file is stored under Constant.DOWN_IMAGE with the picture's own name.
        assertTrue(new File(Constant.DOWN_IMAGE + "notice.png").isFile());
    }

    /** My own post offers 删除 instead of 举报; deleting it takes it off the feed and the server. */
    @Test
    public void deleteMyOwnPost() throws Exception {
        AppHost.signIn("13990000311", PW);
        // The account's own post, with no picture.
        int id = post("发错了的动态");
        CircleFragment circle = circleTab(host.home());
        // The author opens the post from the national page.
        host.tap(AppHost.viewWithText(circle.mAdapter.getItem(1).getView(), "发错了的动态"));
        PostDetailActivity detail = (PostDetailActivity) host.follow();
        host.idle(1000);
        // On one's own post the screen shows no 举报.
        assertFalse(AppHost.texts(detail).contains("举报"));
        host.tap(AppHost.viewWithText("删除"));
        // 确定 confirms the deletion. The detail screen finishes, and the post leaves both the
        // server and the feed.
        host.tap(AppHost.viewWithText("确定"));
        host.idle(1000);
        assertTrue(detail.isFinishing());
        assertEquals(0, count("moments", "momentId", id));
        assertFalse(feed(circle, 1).contains("发错了的动态"));
    }

    /** 举报 on a post's screen sends what I write; an empty report is refused. */
    @Test
    public void reportPost() throws Exception {
        // The reporter signs up first. The author signs up last and writes the post.
        AppHost.signIn("13990000402", PW);
        AppHost.signIn("13990000401", PW);
        int id = post("随手扔在路边的垃圾");
        AppHost.logIn("13990000402", PW);
        CircleFragment circle = circleTab(host.home());
        host.tap(AppHost.viewWithText(circle.mAdapter.getItem(1).getView(), "随手扔在路边的垃圾"));
        host.follow();
        host.idle(1000);
        host.tap(AppHost.viewWithText("举报"));
        Activity report = host.follow();

        // Submitting with no text is stopped on the device with a toast.
        host.tap(AppHost.viewWithText("提交"));
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edit_input)).setText("乱扔垃圾");
        host.idle(800);
        host.tap(AppHost.viewWithText("提交"));
        host.idle(1500);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        // Exactly one report row refers to this post.
        assertEquals(1, count("whistleblowings", "momentId", id));
        assertEquals("乱扔垃圾", AppHost.last("whistleblowings").getString("content"));
    }

    /** 消息 on the Circle tab lists who liked and commented on my post, marks them read; a row opens the post. */
    @Test
    public void readInteractionMessages() throws Exception {
        AppHost.signIn("13990000502", PW);
        // me signs up last, so the post is mine. My user id later addresses the like.
        User me = AppHost.signIn("13990000501", PW);
        int id = post("今天分了五公斤垃圾");
        AppHost.logIn("13990000502", PW);
        JSONObject like = new JSONObject();
        like.put("momentId", id);
        like.put("toUserId", me.getUserId());
        // The other user sends the like straight through RetrofitApi. toUserId names the author,
        // and the list below shows a like message for it.
        assertTrue(RetrofitApi.getInstance().zanPost(AppHost.body(like)).blockingFirst().isSuccess());
        comment(id, "厉害");
        AppHost.logIn("13990000501", PW);

        CircleFragment circle = circleTab(host.home());
        host.tap(AppHost.viewWithText(circle.getView(), "消息"));
        Activity list = host.follow();
        host.idle(1000);
        String rows = AppHost.texts(list);
        assertTrue(rows, rows.contains("赞了这条帖子"));
        assertTrue(rows, rows.contains("评论了你：厉害"));
        // Every message addressed to me must be flagged read once the list has been opened.
        for (Object o : AppHost.server().table("momentMessages")) {
            if (((JSONObject) o).getIntValue("toUserId") == me.getUserId()) {
                assertTrue(((JSONObject) o).getBooleanValue("read"));
            }
        }
        // Tapping the comment row opens the post detail with momentId in its intent.
        host.tap(AppHost.viewWithText("评论了你：厉害"));
        Activity detail = host.follow();
        host.idle(1000);
        assertEquals(id, detail.getIntent().getIntExtra("momentId", 0));
        assertTrue(AppHost.texts(detail).contains("今天分了五公斤垃圾"));
    }

    /** A row's arrow menu hides the post or blocks its author, and the feed drops them. */
    @Test
    public void hidePostAndBlockUser() throws Exception {
        AppHost.signIn("13990000601", PW);
        // rude writes both 甲 posts and is the user blocked later.
        User rude = AppHost.signIn("13990000602", PW);
        post("甲的第一条");
        post("甲的第二条");
        // A third account writes the post that gets hidden; its id is checked in shieldMoments.
        AppHost.signIn("13990000603", PW);
        int other = post("乙的一条");
        // logIn returns me so the blocker's id can be checked in the stored block row.
        User me = AppHost.logIn("13990000601", PW);
        CircleFragment circle = circleTab(host.home());
        host.tap(AppHost.viewWithText(circle.getView(), "全国"));

        // row() climbs to the list item, so the tap hits that row's own img_arrow.
        host.tap(row(circle, 1, "乙的一条").findViewById(R.id.img_arrow));
        host.tap(AppHost.viewWithText("屏蔽此条动态"));
        host.idle(1000);
        assertFalse(feed(circle, 1).contains("乙的一条"));
        // Blocking the author from one of their posts removes both of their posts from the feed.
        host.tap(row(circle, 1, "甲的第二条").findViewById(R.id.img_arrow));
        host.tap(AppHost.viewWithText("屏蔽此人"));
        host.idle(1000);
        assertFalse(feed(circle, 1).contains("甲的第一条"));
        assertFalse(feed(circle, 1).contains("甲的第二条"));
        assertEquals(1, count("shieldMoments", "momentId", other));
        assertEquals(1, count("shieldUsers", "shieldUserId", rude.getUserId()));
        // The newest block row records me as the blocker.
        assertEquals(me.getUserId(), AppHost.last("shieldUsers").getIntValue("userId"));
    }

    /** 我的 → 设置 → 屏蔽设置 lists whom and what I blocked; 解除屏蔽 undoes each. */
    @Test
    public void manageBlockedUsersAndHiddenPosts() throws Exception {
        // The blocked account and an author sign up first. The account signed up last adds both
        // blocks below.
        User blocked = AppHost.signIn("13990000702", PW);
        AppHost.signIn("13990000703", PW);
        int hidden = post("被我隐藏的动态");
        AppHost.signIn("13990000701", PW);
        JSONObject j = new JSONObject();
        j.put("shieldUserId", blocked.getUserId());
        // One JSON body carries both ids and is sent to both shield calls.
        j.put("shieldMomentId", hidden);
        assertTrue(RetrofitApi.getInstance().addShieldUser(AppHost.body(j)).blockingFirst().isSuccess());
        assertTrue(RetrofitApi.getInstance().addShieldMoment(AppHost.body(j)).blockingFirst().isSuccess());

        HomeActivity home = host.home();
        host.tap(AppHost.viewWithText("我的"));
        host.idle(1000);
        // The list of tab 4's fragment is scrolled to its end so 设置 is laid out and can be found.
        scrollDown(home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView().findViewById(R.id.recyclerView));
        host.tap(AppHost.viewWithText("设置"));
        host.follow();
        host.tap(AppHost.viewWithText("屏蔽设置"));
        Activity shield = host.follow();
        host.idle(1000);
        // The blocked user is listed by this name. Tapping the entry makes 解除屏蔽 available.
        host.tap(AppHost.viewWithText("用户0702"));
        host.tap(AppHost.viewWithText("解除屏蔽"));
        host.idle(1000);
        assertEquals("解除屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("shieldUsers", "shieldUserId", blocked.getUserId()));

        // 屏蔽的动态 switches to hidden posts, and the same 解除屏蔽 action undoes one.
        host.tap(AppHost.viewWithText("屏蔽的动态"));
        host.tap(AppHost.viewWithText("被我隐藏的动态"));
        host.tap(AppHost.viewWithText("解除屏蔽"));
        host.idle(1000);
        assertEquals(0, count("shieldMoments", "momentId", hidden));
        // The hidden post also leaves the screen's list once it is unblocked.
        assertFalse(AppHost.texts(shield).contains("被我隐藏的动态"));
    }

    /** A post's avatar opens its author's page: name, team count and the author's posts. */
    @Test
    public void viewUserPage() throws Exception {
        // The viewer signs up first. The author signs up last, so the team and both posts are the
        // author's.
        AppHost.signIn("13990000802", PW);
        AppHost.signIn("13990000801", PW);
        // The team gives the author a team count of 1 on the page.
        createTeam("个人页的团");
        post("我的第一条动态");
        post("我的第二条动态");
        AppHost.logIn("13990000802", PW);
        CircleFragment circle = circleTab(host.home());
        host.tap(AppHost.viewWithText(circle.getView(), "全国"));

        // The row's avatar opens its author's page.
        host.tap(row(circle, 1, "我的第二条动态").findViewById(R.id.img_avatar));
        Activity page = host.follow();
        host.idle(1000);
        String shown = AppHost.texts(page);
        assertTrue(shown, shown.contains("tv_name: 用户0801"));
        assertTrue(shown, shown.contains("tv_team_count: 1"));
        List<String> posts = new ArrayList<>();
        // The page's own list holds the author's posts, newest first.
        for (CirclePost p : ((CircleAdapter) ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter()).getData()) {
            posts.add(p.getMomentText());
        }
        assertEquals("[我的第二条动态, 我的第一条动态]", posts.toString());
    }

    /** The work circle needs my work unit; without it the choice is refused with a prompt. */
    @Test
    public void workCircleNeedsWorkUnit() throws Exception {
        AppHost.signIn("13990000211", PW);
        CircleFragment circle = circleTab(host.home());
        // Only the release screen has to be open; the activity itself is not used.
        release(circle);
        host.tap(AppHost.viewWithText("@btn_public"));
        Activity types = host.follow();
        host.idle(1000);
        // For an account without a work unit, choosing 工作圈 shows this prompt, and the type screen
        // stays open.
        host.tap(AppHost.viewWithText("工作圈"));
        assertTrue(AppHost.viewWithText("请先填写个人信息所在单位信息") != null);
        assertFalse(types.isFinishing());
    }

    // ---- the screens ----

    private CircleFragment circleTab(HomeActivity home) throws Exception {
        // After the 圈子 tap and a 1.5 s idle, the fragment is found under tag home_tab_1 with its
        // pages loaded.
        host.tap(AppHost.viewWithText("圈子"));
        host.idle(1500);
        return (CircleFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_1");
    }

    /** 发表 on the feed's first page: the screen to write a post. */
    private ReleaseActivity release(CircleFragment circle) throws Exception {
        // 发表 is on page 0's view, so this always starts from the team page.
        host.tap(AppHost.viewWithText(circle.mAdapter.getItem(0).getView(), "发表"));
        ReleaseActivity release = (ReleaseActivity) host.follow();
        host.idle(500);
        return release;
    }

    /** The add tile: the gallery picks from md.pictures and hands its choice back. */
    private void pick(ReleaseActivity release) throws Exception {
        // Tapping img_item opens the gallery, which picks from md.pictures. The two follow calls
        // step through the screen changes it causes.
        host.tap(release.findViewById(R.id.img_item));
        host.follow();
        host.follow();
        host.idle(500);
    }

    /** The texts of the posts one page of the feed holds (0 team, 1 national, 2 city). */
    private static List<String> feed(CircleFragment circle, int page) {
        // Reads the adapter data rather than the views, so rows scrolled out of sight still count.
        RecyclerView list = circle.mAdapter.getItem(page).getView().findViewById(R.id.recyclerview);
        List<String> texts = new ArrayList<>();
        for (CirclePost p : ((CircleAdapter) list.getAdapter()).getData()) {
            texts.add(p.getMomentText());
        }
        return texts;
    }

    /** The row of a feed page that shows this text. */
    private static View row(CircleFragment circle, int page, String text) {
        // Starts at the view showing the text and climbs until its parent is a RecyclerView. That
        // view is the whole row.
        View v = AppHost.viewWithText(circle.mAdapter.getItem(page).getView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private void scrollDown(RecyclerView list) throws InterruptedException {
        // Used both to load a feed's next page and to bring the last comment into view. A short
        // idle follows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.idle(300);
    }

    // ---- set-up through the app's own network stack ----

    /** A team led by the signed-in user; returns its id. */
    private static int createTeam(String name) throws Exception {
        JSONObject j = new JSONObject();
        j.put("teamName", name);
        // The district and coordinates are fixed; only the team name varies.
        j.put("distId", 330106);
        j.put("latitude", 30.27);
        j.put("longitude", 120.15);
        // The team's id is found afterwards by searching the teams table by name, so team names
        // must differ within a test.
        assertTrue(RetrofitApi.getInstance().getCreateTeam(AppHost.body(j)).blockingFirst().isSuccess());
        for (Object o : AppHost.server().table("teams")) {
            if (name.equals(((JSONObject) o).getString("teamName"))) {
                return ((JSONObject) o).getIntValue("teamId");
            }
        }
        // Fails with the team's name when the server stored no team under it.
        throw new AssertionError(name);
    }

    /** The member applies to the team and its leader approves; the leader stays signed in. */
    private static void joinTeam(int teamId, String leader, String member) throws Exception {
        JSONObject apply = new JSONObject();
        apply.put("teamId", teamId);
        // logIn switches to the member, whose id goes into the application.
        apply.put("userId", AppHost.logIn(member, PW).getUserId());
        assertTrue(RetrofitApi.getInstance().getAddTeam(AppHost.body(apply)).blockingFirst().isSuccess());
        AppHost.logIn(leader, PW);
        // The leader approves with the same body plus teamMemberState 1, and stays logged in
        // afterwards.
        apply.put("teamMemberState", 1);
        assertTrue(RetrofitApi.getInstance().auditTeamMemberInfo(AppHost.body(apply)).blockingFirst().isSuccess());
    }

    /** A public post by the signed-in user, with one stored picture or none; returns its id. */
    private static int post(String text, String picture) throws Exception {
        // A post without a picture goes up as type 3, and one with a picture as type 1. Either way
        // it belongs to the current user.
        if (picture == null) {
            AppHost.post(3, text);
        } else {
            AppHost.post(1, text, picture);
        }
        // The id is read back from the newest moments row.
        return AppHost.last("moments").getIntValue("momentId");
    }

    private static int post(String text) throws Exception {
        return post(text, null);
    }

    /** A comment by the signed-in user on a post. */
    private static void comment(int momentId, String text) {
        // The comment carries only the post id and the text. The current user is its author.
        MommentMessage m = new MommentMessage();
        m.setMomentId(momentId);
        m.setMsgText(text);
        assertTrue(RetrofitApi.getInstance().commnetPost(m).blockingFirst().isSuccess());
    }

    /**
     * Counts the rows of a server table whose int field equals value. fastjson's getIntValue gives
     * 0 for a missing field, so a value of 0 would also count rows without the key.
     */
    private static int count(String table, String key, int value) throws Exception {
        int n = 0;
        for (Object o : AppHost.server().table(table)) {
            n += ((JSONObject) o).getIntValue(key) == value ? 1 : 0;
        }
        return n;
    }
}
