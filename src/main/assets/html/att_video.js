/* Injected as a javascript: URL, which loses its line breaks: block comments and semicolons only.
   Tells the app whether the page has a video, then reports its play, pause, ended and
   durationchange events (media events do not bubble, so they are caught on the way down). */
(function () {
    function send(action) { location.href = 'http://albetec/?albetec_action=' + action; }
    send(document.getElementsByTagName('video').length > 0 ? 'hasVideo' : 'noVideo');
    if (window.albetecVideo) return;
    window.albetecVideo = true;
    ['play', 'pause', 'ended', 'durationchange'].forEach(function (type) {
        document.addEventListener(type, function (e) {
            if (e.target.tagName === 'VIDEO') send(type);
        }, true);
    });
})();
