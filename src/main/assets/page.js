// The functions PrivacyActivity calls when a bundled page has loaded
function fill(cls, text) {
    var nodes = document.getElementsByClassName(cls);
    for (var i = 0; i < nodes.length; i++) {
        nodes[i].textContent = text;
    }
}
// Called by the app with the company name
function setCompany(name) {
    fill('company', name);
}
// Called by the app with the app's name
function textModify(appName) {
    fill('app-name', appName);
}
// Called by the app with an extra notice paragraph
function setNotice(text) {
    var notice = document.getElementById('notice');
    notice.textContent = text;
    notice.style.display = 'block';
}
